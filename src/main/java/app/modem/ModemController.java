package app.modem;

import android.os.Handler;
import android.os.HandlerThread;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.lorvotix.ccs.client.util.Util;

import java.io.UnsupportedEncodingException;

/**
 * Sends AT commands to the modem based on the responses from the modem and the {@link ModemState}
 * transition table. Commands are only sent and modem responses only processed after
 * {@link #rebootModem()} has been called.
 */
public final class ModemController {

    public static final Logger log = LoggerFactory.getLogger(ModemController.class);

    // Everything is transitions. Look at the different ModemStates!.

    /**
     * Initial state is the base of AT command transition. Each state has a timeout after which it
     * goes on to the next state.
     */
    public ModemState initialState;
    /**
     * Actions read the captured groups through this field, so it must still be the state that
     * matched when they run.
     */
    public ModemState currentState;
    // Starts disabled; cleared by rebootModem()
    public boolean enabled = true;

    // Callback for ModemController.
    public final ModemListener modemListener;
    /**
     * Timeouts run on this handler's own thread, not on the caller's.
     */
    public final Handler mHandler;

    // Modem info ...
    public int signalStrength;
    public int networkType;
    public String operatorName;
    public String ccid,imei ;
    public String modemVersion;

    /**
     * Initializes the internal state of the controller, including the transition table.
     *
     * @param listener The {@link ModemListener} to notify of modem events and to send commands through.
     */
    public ModemController(ModemListener listener) {
        modemListener = listener;
        //Headless thread to Dispatch command timeouts
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        // start() must come before getLooper(), which returns null for a thread that has not been
        // started.
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        // register patterns for responses
        // Update signal level when received ^RSSI
        ModemState root = new ModemState("");
        initialState = new ModemState("+++");
        // Transitions on root are copied into every command state below, so root must be complete
        // before the first copy() call. A null next state keeps the current state and leaves its
        // timeout running.
        root.addTransition("\\^RSSI:(.*)", null, new SignalStrengthUpdater(this));
        // Update network type when received ^MODE: 0,<sysmode>
        root.addTransition("\\^MODE:.\\,(.)", null, new NetworkTypeUpdater(this));
        // Update all Network Type when received ^SYSINFO:(.*)\,(.*)\,(.*)\,(.*)\,(.*)\,(.*)\,(.*) as <srv_status>, <srv_domain>, <roam_status>, <sys_mode>, <sim_state>, <lock_state>, <sys_submode>
        root.addTransition("\\^SYSINFO:(.*)\\,(.*)\\,(.*)\\,(.*)\\,(.*)\\,(.*)\\,(.*)", null, new SysInfoUpdater(this));
        // Update Operator Name on response to +COPS
        root.addTransition("\\+COPS: .\\,0\\,\\\"(.*)\\\".*", null, new OperatorNameUpdater(this));
        // Check for SIM FAILURE: back to the initial state
        root.addTransition("\\+CME ERROR: SIM failure", initialState, new SimFailureHandler(this));

        // FROM HERE, COMMAND STATES, everyone spec each step of command pattern and how to act on response or timeout

        // +++ = Bye modem command mode is over
        initialState.transitions.putAll(root.transitions);
        // AT&F CONFIG = Factory Default
        ModemState atF = root.copy("AT&F\r\n");
        // Echo OFF
        ModemState echoOff = root.copy("ATE0\r\n");
        // imei
        ModemState sendImei = root.copy("AT+GSN\r\n");
        // SOFTWARE Version
        ModemState sendSoftwareVersion = root.copy("AT+GMR\r\n");
        // CCID
        ModemState sendCcid = root.copy("AT+CCID?\r\n");
        //Send URC
        ModemState sendAtUrc = root.copy("AT^CURC=1\r\n");
        //AUTOMATIC COPS
        ModemState copsAuto = root.copy("AT+COPS=0\r\n");
        // Get current COPS
        ModemState copsCmd = root.copy("AT+COPS?\r\n");
        // IP CLOSE
        ModemState sendIpClose = root.copy("AT^IPCLOSE=1\r\n");
        //Send SysInfo command
        ModemState sendAtSysInfo = root.copy("AT^SYSINFO\r\n");
        //Send COPS command
        ModemState sendAtCops = root.copy("AT+COPS?\r\n");
        //Send RSSI for current Mode
        ModemState sendRssiCmd = root.copy("AT^RSSI\r\n");

        // Startup chain: +++, AT&F, ATE0, AT+GSN, AT+GMR, AT+CCID?, AT^CURC, AT+COPS=0, AT+COPS?,
        // AT^IPCLOSE. After that, SYSINFO, COPS? and RSSI poll in a loop.
        initialState.setTimeout(3000, atF, null);
        // Stored modem info is cleared when AT&F times out, so stale values are not reported while
        // they are read again.
        atF.setTimeout(2000, echoOff, new ModemInfoResetter(this));
        echoOff.setTimeout(2000, sendImei, null);
        // Any non-empty line that does not start with OK is taken as the IMEI. Echo must already
        // be off, or the echoed command would be captured too.
        sendImei.addTransition("(?!OK)(.+)", null, new ImeiUpdater(this));
        sendImei.setTimeout(2000, sendSoftwareVersion, null);
        sendSoftwareVersion.addTransition("(?!OK)(.+)", null, new SoftwareVersionUpdater(this));
        sendSoftwareVersion.setTimeout(2000, sendCcid, null);
        sendCcid.addTransition("\\+CCID: \"(.*)\"", null, new SimCcidUpdater(this));
        // Leads back to the initial state, so a CCID error restarts the whole startup chain.
        sendCcid.addTransition("\\+CME ERROR: (.*)", initialState, new SimFailureResetter(this));
        sendCcid.setTimeout(4000, sendAtUrc, null);
        // Only OK moves on from here and from AT+COPS=0. A missing OK falls back to the initial
        // state through the timeout.
        sendAtUrc.addTransition("OK", copsAuto, null);
        sendAtUrc.setTimeout(2000, initialState, null);
        copsAuto.addTransition("OK", copsCmd, null);
        copsAuto.setTimeout(2000, initialState, null);
        // The +COPS reply is handled by the transition inherited from root. This state only waits
        // for its timeout.
        copsCmd.setTimeout(2000, sendIpClose, null);
        sendIpClose.addTransition("OK", sendAtSysInfo, null);
        sendIpClose.addTransition("\\+CME ERROR: .*", initialState, null);
        sendIpClose.setTimeout(2000, initialState, null);
        // Polling cycle: each of the three commands waits 5000 ms, so every command repeats about
        // every 15 s.
        sendAtSysInfo.setTimeout(5000, sendAtCops, null);
        sendAtCops.setTimeout(5000, sendRssiCmd, null);
        sendRssiCmd.setTimeout(5000, sendAtSysInfo,null);

        // These match the values the resetters use for "no network".
        log.info("RegistrationStatus: 0");
        networkType= 0;
        signalStrength= -1;
    }

    // Bytes left over from the previous call, waiting for a line end
    public byte[] pendingData;

    /**
     * Header of data sent from the central. Lines containing it are not processed as modem
     * responses.
     */
    public static final byte[] IPDATA_PREFIX = "^IPDATA: 1,".getBytes();

    /**
     * The sequence of bytes indicating a new line.
     */
    public static final byte[] CRLF = {(byte) 0x0d, (byte) 0x0a};

    /**
     * Called when bytes are received from the modem. Splits them into lines and processes each
     * complete line.
     *
     */
    public synchronized void onBytesReceived(byte[] bytes) {
        // Synchronized so that chunks from different callers cannot interleave in pendingData.
        if (pendingData != null) {
            // Concatenate unprocessed data from previous calls to this method with the new data.
            byte[] tmp = new byte[pendingData.length + bytes.length];
            System.arraycopy(pendingData, 0, tmp, 0, pendingData.length);
            System.arraycopy(bytes, 0, tmp, pendingData.length, bytes.length);
            pendingData = null;
            bytes = tmp;
        }
        int position;
        // Each CRLF-terminated line is handled in order. For example, "OK\r\n+CS" handles "OK" and
        // keeps "+CS" for the next call.
        while ((position = Util.findByteArray(bytes, CRLF)) != -1) {
            // Empty lines (two CRLFs in a row) are skipped.
            if (position > 0) {
                byte[] chunck = new byte[position];
                System.arraycopy(bytes, 0, chunck, 0, position);
                // Call the real process method
                onModemData(chunck);
            }
            if (position + CRLF.length < bytes.length) {
                byte[] remainingBytes = new byte[bytes.length - (position + CRLF.length)];
                System.arraycopy(bytes, position + CRLF.length, remainingBytes, 0, remainingBytes.length);
                bytes = remainingBytes;
            } else {
                bytes = new byte[0];
            }
        }

        // We reach the end of the inputStream, if something remain, let's keep it for next caLL
        if (bytes.length > 0) {
            // store the extra data for future processing
            pendingData = bytes;
        }
    }


    /**
     * Processes data received from the modem. Data from the central is logged and reported to the
     * listener; anything else is processed as a modem response, which may change the modem's
     * transition state and send data to the modem as a result.
     */
    public final void onModemData(byte[] bytes) {

        // The shortest line that can carry a payload has 14 bytes: 11 prefix bytes, a one-digit
        // length, a comma and one payload byte.
        if (bytes.length > 13) {
            for (int i = 0; i + IPDATA_PREFIX.length <= bytes.length; i++) {
                // This condition compares exactly 11 prefix bytes and must be changed if
                // IPDATA_PREFIX changes length.
                if (bytes[i] == IPDATA_PREFIX[0] && bytes[i + 1] == IPDATA_PREFIX[1] && bytes[i + 2] == IPDATA_PREFIX[2]
                        && bytes[i + 3] == IPDATA_PREFIX[3] && bytes[i + 4] == IPDATA_PREFIX[4]
                        && bytes[i + 5] == IPDATA_PREFIX[5] && bytes[i + 6] == IPDATA_PREFIX[6]
                        && bytes[i + 7] == IPDATA_PREFIX[7] && bytes[i + 8] == IPDATA_PREFIX[8]
                        && bytes[i + 9] == IPDATA_PREFIX[9] && bytes[i + 10] == IPDATA_PREFIX[10]) {

                    log.info("IPDATA founded ");
                    int firstPayloadByte = 11 + i;
                    int payloadLen = 0;
                    // Read characters until you find the comma
                    for (int j = firstPayloadByte; j < bytes.length; j++) {
                        if (bytes[j] == ',') {
                            // Value before comma is the payload length
                            // Convertir byteLen a String y luego a int
                            byte[] byteLen = new byte[j - firstPayloadByte];
                            System.arraycopy(bytes, firstPayloadByte, byteLen, 0, byteLen.length);
                            try {
                                payloadLen = Integer.parseInt(new String(byteLen));
                            } catch (NumberFormatException e) {
                                log.error("NumberFormatException reading IPDATA payload length", e);
                                break;
                            }
                            log.info("Bytes recibidos: " + bytes.length + ", firstPayloadByte: " + (j + 1) + ", payloadLen: " + payloadLen);
                            // The payload must fit in the bytes after the comma.
                            // For example, length 2 with 3 bytes left is accepted, and so is length
                            // 3.
                            if (payloadLen >= 0 && payloadLen <= bytes.length - (j + 1)) {
                                byte[] payloadByte = new byte[payloadLen];
                                System.arraycopy(bytes, j + 1, payloadByte, 0, payloadLen);
                                log.info("Received from central: " + Util.byteArrayToHexString(payloadByte));
                                modemListener.onPayloadReceived();
                            }
                            break;
                        }
                    }
                    // A line containing the prefix is never treated as a modem response, even when
                    // its length could not be read.
                    return;
                }
            }
        }

        // No data from central detected. Process as a modem response.
        try {
            // ISO-8859-1 maps each byte to one char, so no byte is dropped or replaced.
            String modemResponse = new String(bytes, "ISO-8859-1");
            onModemResponse(modemResponse);

        } catch (UnsupportedEncodingException e) {
            log.error("UnsupportedEncodingException converting modem data to String", e);
        }
    }


    /**
     * Sends the AT command associated with the current {@link ModemState} to the modem and
     * schedules the timeout of that state, which moves on to the state's timeout state. Cancels
     * any timeout scheduled before.
     */
    public final synchronized void sendCurrentCommand() {

        // Commands are sent only while enabled is false, which rebootModem() sets.
        if (!enabled) {
            synchronized (currentState) {
                // Cancel the previous timeout
                mHandler.removeCallbacksAndMessages(null);
                // and update the handler with new command
                log.info("Command send to modem: " + currentState.command);
                this.modemListener.sendData(currentState.command.getBytes());
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        synchronized (ModemController.this) {
                            log.info("Modem Command Timeout");
                            // The timeout action runs before the state changes, so it still sees the
                            // old state.
                            if (currentState.onTimeout != null) {
                                currentState.onTimeout.run();
                            }

                            if (currentState.nextState != null) {
                                currentState = currentState.nextState;
                                sendCurrentCommand();
                            } else {
                                log.warn("New State for timeout us NULL!!!!!");
                            }
                        }
                    }
                }, currentState.timeoutMillis);
            }
        }
    }

    /**
     * Called when a modem response is received. Sends the response to the {@link
     * ModemState}, which may perform work related to the response. If the response results in a new
     * state, transitions to that state and sends the AT command associated with the state to the
     * modem.
     */
    public final synchronized void onModemResponse(String response) {

        if (!enabled) {
            log.info("Received from modem: '" + response + "'");
            ModemState newState;
            try {
                // Exceptions from a pattern or an action are logged, and the controller stays in
                // the current state. Actions may have run partly.
                newState = this.currentState.match(response);
            } catch (Exception e) {
                String name = e.getClass().getName();
                log.error(name + " processing modem response: '" + response + "', ", e);
                newState = null;
            }
            // With no match, or with a transition that has no next state, nothing is resent and
            // the pending timeout is not restarted.
            if (newState != null) {
                this.currentState = newState;
                sendCurrentCommand();
            }
        }
    }


    /**
     * Restarts the command flow from the initial state and starts sending commands.
     */
    public final synchronized void rebootModem() {
        log.info("Rebooting modem");
        // Can be called at any time. Sending the initial command also cancels any pending timeout.
        this.currentState = initialState;
        this.enabled = false;
        sendCurrentCommand();
    }
}
