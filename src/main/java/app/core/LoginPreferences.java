package app.core;

/** What the login screens gathered for the session request (see MainService.initSession). */
public final class LoginPreferences {
    public int terminalId;
    public String driverCode;
    public String driverPin;
    public String vehicleCode;
    public String appVersion;
    public String androidVersion;
    public String deviceModel;
    public String pushToken;
    public String meterSerial;
    public String meterFirmware;
}
