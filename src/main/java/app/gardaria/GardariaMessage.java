/*
 * Splits one taximeter frame, with its framing bytes already removed, into seven 2-byte header
 * fields, a variable-length body and a 2-byte LRC trailer, all kept as raw bytes. A
 * TripBodyGardariaMessage is parsed only when the command and subcommand match the trip pair and
 * the body has at least 222 bytes. Every other frame keeps body null and is only logged. The
 * constructor does all the work, so every field is set by the time it returns.
 */
package app.gardaria;

import java.util.Arrays;

public final class GardariaMessage {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GardariaMessage.class);
    /**
     * Each header field takes two consecutive bytes, at offsets 0, 2, 4 up to 12 in field order,
     * so the header covers bytes 0 to 13.
     */
    public final byte[] source = new byte[2];
    public final byte[] sourceType = new byte[2];
    public final byte[] destination = new byte[2];
    public final byte[] destinationType = new byte[2];
    public final byte[] command = new byte[2];
    public final byte[] subcommand = new byte[2];
    public final byte[] packetNo = new byte[2];
    /**
     * Stays null unless the constructor recognised a trip body, and toString prints "no body
     * mapped" in that case.
     */
    public TripBodyGardariaMessage body = null;
    public final byte[] lrc = new byte[2];

    public GardariaMessage(byte[] bareBytesWoutControlBytes) {
        // 16 bytes is the header plus the LRC, so the body length computed below is never
        // negative; a 16-byte frame gives an empty body.
        if (bareBytesWoutControlBytes.length < 16) {
            throw new IllegalArgumentException("Message too short: " + bareBytesWoutControlBytes.length + " bytes");
        }
        System.arraycopy(bareBytesWoutControlBytes, 0, this.source, 0, 2);
        System.arraycopy(bareBytesWoutControlBytes, 2, this.sourceType, 0, 2);
        System.arraycopy(bareBytesWoutControlBytes, 4, this.destination, 0, 2);
        System.arraycopy(bareBytesWoutControlBytes, 6, this.destinationType, 0, 2);
        System.arraycopy(bareBytesWoutControlBytes, 8, this.command, 0, 2);
        System.arraycopy(bareBytesWoutControlBytes, 10, this.subcommand, 0, 2);
        System.arraycopy(bareBytesWoutControlBytes, 12, this.packetNo, 0, 2);
        // everything between the 14 header bytes and the 2 trailing LRC bytes
        byte[] rawBody = new byte[(bareBytesWoutControlBytes.length - 14) - 2];
        System.arraycopy(bareBytesWoutControlBytes, 14, rawBody, 0, rawBody.length);
        // command "53" with subcommand "54" carries a trip body
        if (this.command[0] == 53 && this.command[1] == 51 && this.subcommand[0] == 53 && this.subcommand[1] == 52) {
            // A trip body of 222 bytes needs a frame of at least 14 + 222 + 2 = 238 bytes; a
            // shorter trip frame is logged and keeps body null rather than throwing.
            if (rawBody.length >= 222) {
                this.body = new TripBodyGardariaMessage(rawBody);
            } else {
                LOG.info("Trip body too short: " + rawBody.length + " bytes");
            }
        } else {
            LOG.info("Command / subcommand not found command: " + Arrays.toString(this.command) + ", subcommand: " + Arrays.toString(this.subcommand));
        }
        System.arraycopy(bareBytesWoutControlBytes, bareBytesWoutControlBytes.length - 2, this.lrc, 0, 2);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GardariaMessage{source=");
        builder.append(Arrays.toString(this.source));
        builder.append(", sourceType=");
        builder.append(Arrays.toString(this.sourceType));
        builder.append(", destination=");
        builder.append(Arrays.toString(this.destination));
        builder.append(", destinationType=");
        builder.append(Arrays.toString(this.destinationType));
        builder.append(", command=");
        builder.append(Arrays.toString(this.command));
        builder.append(", subcommand=");
        builder.append(Arrays.toString(this.subcommand));
        builder.append(", packetNo=");
        builder.append(Arrays.toString(this.packetNo));
        builder.append(", body=");
        Object bodyText = this.body;
        if (bodyText == null) {
            bodyText = "no body mapped";
        }
        builder.append(bodyText);
        builder.append(", LRC=");
        builder.append(Arrays.toString(this.lrc));
        builder.append('}');
        return builder.toString();
    }
}
