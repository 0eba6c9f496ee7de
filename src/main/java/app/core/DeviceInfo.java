/*
 * Gathers a snapshot of device, app, SIM and network details, stored connection settings and the
 * default TLS protocols, and keeps the results in public fields. The constructor runs the
 * collection once, so the fields reflect the moment of the last collectDeviceInfo call.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.branovex.mobile.R;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public final class DeviceInfo {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(DeviceInfo.class);

    public final UserInfo idProvider;

    public String deviceId;
    public String model;
    public String sdkVersion;
    public String osVersion;
    public String simSerialNumber;
    public String imei;
    public String networkOperatorName;
    public String simState;
    public String connectionType;
    public int appVersionCode;
    public String imsi;
    public String phoneNumber;
    public String connectionTypeName;
    public String bluetoothPairMac;
    public String apn;
    public String apnUser;
    public String apnPassword;
    public String appVersionName;
    public String device;
    public String sslProtocols;

    public DeviceInfo(Application application, UserInfo idProvider) {
        this.idProvider = idProvider;
        collectDeviceInfo(application);
    }

    public void collectDeviceInfo(Application application) {
        TelephonyManager tel = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        SharedPreferences sp = application.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
        // deviceId joins the user id and the stored serial with a dash, so user u7 with no stored
        // serial gives "u7-1027".
        String taxiId = idProvider.getUserId();
        int serialNumber = sp.getInt("pref_serial_number_id", 1027);
        int link_type = sp.getInt("link_type", 0);
        deviceId = taxiId + "-" + serialNumber;
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // If the package lookup fails, appVersionCode stays 0 and appVersionName stays null.
            appVersionCode = packageInfo.versionCode;
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            LOG.error("Error getting package info", exception);
        }
        osVersion = Build.VERSION.RELEASE;
        sdkVersion = Build.VERSION.SDK_INT + "";
        model = Build.MODEL;
        device = Build.DEVICE;
        networkOperatorName = tel.getNetworkOperatorName();
        tel.getNetworkOperator();
        // These identifiers are read only on API level 28 and below. On newer releases imei,
        // simSerialNumber, imsi and phoneNumber stay null.
        if (Build.VERSION.SDK_INT <= 28) {
            imei = tel.getDeviceId();
            simSerialNumber = tel.getSimSerialNumber();
            imsi = tel.getSubscriberId();
            phoneNumber = tel.getLine1Number();
        }
        simState = tel.getSimState()+"";
        connectionType = link_type + "";
        // The stored link_type is used as an index into the connection-type name array, so it must
        // lie within that array. With nothing stored it is 0, which picks the first entry.
        connectionTypeName = application.getResources().getStringArray(R.array.pref_syncConnectionTypes_entries)[link_type];
        bluetoothPairMac = sp.getString("pref_bluetoth_pair_mac", "");
        apn = sp.getString("pref_apn", "");
        apnUser = sp.getString("pref_apn_user", "");
        apnPassword = sp.getString("pref_apn_password", "");


        // The list is reset before it is built, so calling collectDeviceInfo again does not append
        // to the previous list.
        sslProtocols = "";

        try {
            SSLContext sslcontext = SSLContext.getDefault();
            SSLParameters sslParams = sslcontext.getDefaultSSLParameters();
            if (sslParams != null && sslParams.getProtocols() != null){
                // Joins the protocol names with commas and no trailing comma, for example
                // "TLSv1.2,TLSv1.3". If the default context cannot be obtained, the string stays
                // empty.
                for (int i = 0; i < sslParams.getProtocols().length; i++) {
                    sslProtocols += sslParams.getProtocols()[i] + (i == sslParams.getProtocols().length - 1 ? "" : ",");
                }
            }
        } catch (Exception exception) {
            LOG.error("Error getting ssl info due to", exception);
        }
    }
}
