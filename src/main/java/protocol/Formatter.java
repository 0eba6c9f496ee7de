/*
 * Hex-encodes bytes through Util and returns the text as ASCII bytes, so three input bytes give
 * six output bytes.
 */
package protocol;

import java.nio.charset.StandardCharsets;

import com.lorvotix.ccs.client.util.Util;

/** Taximeter fields travel as ASCII hex text, two digits a byte. */
public final class Formatter {
    public static byte[] format(byte[] data) {
        return Util.byteArrayToUnformattedHex(data).getBytes(StandardCharsets.US_ASCII);
    }
}
