/*
 * Turns the raw taximeter byte stream into framed messages with a state machine whose state
 * survives across processBytes calls, so one message may arrive split over several chunks. Byte 1
 * opens a transmission, byte 2 opens a message, byte 3 closes it and byte 4 closes the
 * transmission. Only the bytes between 2 and 3 are buffered. Each closed frame of at least 16
 * bytes is parsed, acknowledged through the DeviceControl and, when that output is also a
 * FareReceiver and a trip body was parsed, passed on as fare amounts in hundredths.
 */
package app.gardaria;

import com.lorvotix.ccs.client.util.Util;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import w1.DeviceControl;
import protocol.Formatter;
import taximeter.FareReceiver;
import taximeter.TaximeterDataHandler;

public final class TaximeterMessageReceiver implements TaximeterDataHandler {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(TaximeterMessageReceiver.class);
    /**
     * Null until the first byte 1 arrives, and replaced after each closed message, so a frame
     * never holds bytes from an earlier message.
     */
    public ByteArrayOutputStream buffer;
    public final DeviceControl output;
    // 2: idle, 1: transmission opened, 3: inside a message, 4: message closed
    public int state = 2;

    public TaximeterMessageReceiver(DeviceControl output) {
        this.output = output;
    }

    @Override
    public final void processBytes(byte[] bytes) {
        String msg = "receivedFromTaximeter: " + Util.printByteArray(bytes);
        org.slf4j.Logger logger = LOG;
        logger.info(msg);
        for (byte byt : bytes) {
            int currentState = this.state;
            if (currentState == 2 && byt == 1) {
                logger.info("opened transmission");
                this.state = 1;
                this.buffer = new ByteArrayOutputStream();
            } else if ((currentState == 1 || currentState == 4) && byt == 2) {
                logger.info("opened message");
                this.state = 3;
            } else if (currentState == 3 && byt == 3) {
                logger.info("closed message");
                this.state = 4;
                byte[] frame = this.buffer.toByteArray();
                this.buffer = new ByteArrayOutputStream();
                // a message needs at least the 14 header bytes and the 2 trailing LRC bytes
                if (frame.length < 16) {
                    logger.info("message too short: " + frame.length + " bytes");
                    continue;
                }
                // If decoding the trip body throws, the exception leaves processBytes with state
                // at 4 and an empty buffer; no acknowledgement is sent and the rest of the chunk
                // is not read.
                GardariaMessage gardariaMessage = new GardariaMessage(frame);
                logger.info("gardariaMessage: " + gardariaMessage);
                // acknowledge the message to the taximeter
                byte[] packet = Formatter.format(new byte[]{6});
                // The acknowledgement goes out before any fare update, whether or not a body was
                // parsed, with the formatted packet placed between a leading byte 20 and a
                // trailing byte 126.
                byte[] payload = new byte[2 + packet.length];
                payload[0] = 20;
                payload[packet.length + 1] = 126;
                System.arraycopy(packet, 0, payload, 1, packet.length);
                DeviceControl output = this.output;
                output.send(payload);
                if (output instanceof FareReceiver) {
                    TripBodyGardariaMessage messageBodyPOJO = gardariaMessage.body;
                    if (messageBodyPOJO != null) {
                        BigDecimal totalFare = messageBodyPOJO.totalFare;
                        BigDecimal extra = messageBodyPOJO.extra;
                        // Example: totalFare 123.45 and extra 2.50 give fareValue 12095 and
                        // extraValue 250.
                        int fareValue = totalFare.subtract(extra).scaleByPowerOfTen(2).intValue();
                        int extraValue = extra.scaleByPowerOfTen(2).intValue();
                        ((FareReceiver) output).updateFare(fareValue, extraValue);
                    }
                }
            } else if ((currentState == 1 || currentState == 4) && byt == 4) {
                logger.info("closed transmission");
                this.state = 2;
            } else if (currentState == 3 && byt != 3) {
                logger.info("copying to message");
                this.buffer.write(byt);
            } else {
                // Reached for any byte other than 1 while idle, or any byte other than 2 and 4
                // between messages; such bytes are dropped.
                logger.info("Could not treat byte '" + byt + "' for state " + this.state);
            }
        }
    }
}
