/*
 * Decodes the fixed-layout trip body of a frame, in which every field is written as ASCII hex
 * digits, two digits for each decoded byte. The constructor slices the first 222 bytes into
 * consecutive fixed-width fields and gives everything after them to mesAmount. Each slice goes
 * through decodeHexString, and the two amounts are then parsed as numbers in hundredths. toString
 * prints every field with the card number masked, because the result is written to the logs.
 */
package app.gardaria;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class TripBodyGardariaMessage {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(TripBodyGardariaMessage.class);
    public final String authNo;
    public final String batchNo;
    public final String carNo;
    public final String creditNo;
    public final String date;
    public final String driverNo;
    public final String endingTime;
    public final BigDecimal extra;
    public final String expirationDate;
    public final String hiredDistance;
    public final String mesAmount;
    public final String paymentType;
    public final String startTime;
    public final String tip;
    public final String topSpeed;
    public final String totalDistance;
    public final BigDecimal totalFare;
    public final String tripConsecNo;
    public final String tripType;

    public TripBodyGardariaMessage(byte[] rawBody) {
        // This is the same 222 threshold that GardariaMessage checks before it builds this object;
        // a body of exactly 222 bytes gives an empty mesAmount.
        if (rawBody.length < 222) {
            throw new IllegalArgumentException("Trip body too short: " + rawBody.length + " bytes");
        }
        // The fields follow one another with no gaps, starting at 0, 20, 36, 52, 64 and so on up
        // to 216, and topSpeed ends at 222. Every width is even, so each field decodes to half as
        // many characters; for example, the 20-byte carNo gives 10.
        byte[] carNoBytes = new byte[20];
        System.arraycopy(rawBody, 0, carNoBytes, 0, 20);
        this.carNo = decodeHexString(carNoBytes);
        byte[] dateTimeBytes = new byte[16];
        System.arraycopy(rawBody, 20, dateTimeBytes, 0, 16);
        this.date = decodeHexString(dateTimeBytes);
        byte[] driverNoBytes = new byte[16];
        System.arraycopy(rawBody, 36, driverNoBytes, 0, 16);
        this.driverNo = decodeHexString(driverNoBytes);
        byte[] tripConsecNoBytes = new byte[12];
        System.arraycopy(rawBody, 52, tripConsecNoBytes, 0, 12);
        this.tripConsecNo = decodeHexString(tripConsecNoBytes);
        byte[] totalFareBCDBytes = new byte[16];
        System.arraycopy(rawBody, 64, totalFareBCDBytes, 0, 16);
        // The decoded text is parsed as a decimal and divided by 100 at scale 2, so the text
        // "00012345" gives 123.45. Text that is not a number throws NumberFormatException. With
        // RoundingMode.UNNECESSARY, an ArithmeticException is thrown when two decimal places are
        // not enough; for example, the text "1.5" would need 0.015.
        this.totalFare = new BigDecimal(decodeHexString(totalFareBCDBytes)).divide(new BigDecimal(100), 2, RoundingMode.UNNECESSARY);
        byte[] extraBCDBytes = new byte[16];
        System.arraycopy(rawBody, 80, extraBCDBytes, 0, 16);
        // Decoded exactly like totalFare; TaximeterMessageReceiver subtracts it from totalFare and
        // scales both by 100.
        this.extra = new BigDecimal(decodeHexString(extraBCDBytes)).divide(new BigDecimal(100), 2, RoundingMode.UNNECESSARY);
        byte[] tip = new byte[8];
        System.arraycopy(rawBody, 96, tip, 0, 8);
        this.tip = decodeHexString(tip);
        byte[] startTimeBytes = new byte[8];
        System.arraycopy(rawBody, 104, startTimeBytes, 0, 8);
        this.startTime = decodeHexString(startTimeBytes);
        byte[] endingTimeBytes = new byte[8];
        System.arraycopy(rawBody, 112, endingTimeBytes, 0, 8);
        this.endingTime = decodeHexString(endingTimeBytes);
        // Decoded to text like every other field; the distances, times and top speed get no
        // numeric conversion.
        byte[] totalDistanceBinaryBytes = new byte[10];
        System.arraycopy(rawBody, 120, totalDistanceBinaryBytes, 0, 10);
        this.totalDistance = decodeHexString(totalDistanceBinaryBytes);
        byte[] hiredDistanceBinaryBytes = new byte[10];
        System.arraycopy(rawBody, 130, hiredDistanceBinaryBytes, 0, 10);
        this.hiredDistance = decodeHexString(hiredDistanceBinaryBytes);
        byte[] tripType = new byte[2];
        System.arraycopy(rawBody, 140, tripType, 0, 2);
        this.tripType = decodeHexString(tripType);
        byte[] paymentType = new byte[2];
        System.arraycopy(rawBody, 142, paymentType, 0, 2);
        this.paymentType = decodeHexString(paymentType);
        byte[] creditNo = new byte[40];
        System.arraycopy(rawBody, 144, creditNo, 0, 40);
        this.creditNo = decodeHexString(creditNo);
        byte[] expirationDate = new byte[8];
        System.arraycopy(rawBody, 184, expirationDate, 0, 8);
        this.expirationDate = decodeHexString(expirationDate);
        byte[] authNo = new byte[16];
        System.arraycopy(rawBody, 192, authNo, 0, 16);
        this.authNo = decodeHexString(authNo);
        byte[] batchNoBCD = new byte[8];
        System.arraycopy(rawBody, 208, batchNoBCD, 0, 8);
        this.batchNo = decodeHexString(batchNoBCD);
        byte[] topSpeedBinaryBytes = new byte[6];
        System.arraycopy(rawBody, 216, topSpeedBinaryBytes, 0, 6);
        this.topSpeed = decodeHexString(topSpeedBinaryBytes);
        // The remainder has no upper bound, and if its length is odd, decodeHexString ignores its
        // final digit.
        byte[] mesAmountASCIIBytes = new byte[(rawBody.length - 222) - 0];
        System.arraycopy(rawBody, 222, mesAmountASCIIBytes, 0, mesAmountASCIIBytes.length);
        this.mesAmount = decodeHexString(mesAmountASCIIBytes);
    }

    // Each pair of ASCII hex digits in the input becomes one byte of UTF-8 text.
    public static String decodeHexString(byte[] input) {
        try {
            // Integer division halves the length, so an odd-length input loses its last digit and
            // an empty input returns an empty string.
            byte[] hexBytes = new byte[input.length / 2];
            for (int index = 0; index < hexBytes.length; index++) {
                String str = "" + ((char) input[index * 2]) + ((char) input[(index * 2) + 1]);
                // Each pair is parsed in base 16, so "4a" and "4A" both give 74. A non-hex
                // character makes parseInt throw NumberFormatException, which is not caught here
                // and leaves the constructor.
                hexBytes[index] = (byte) (Integer.parseInt(str, 16) & 255);
            }
            // Bytes that are not valid UTF-8 do not throw here; the String constructor replaces
            // them with the replacement character.
            return new String(hexBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.error("Unsupported encoding", e);
            return null;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TripBodyGardariaMessage(carNo=");
        builder.append(this.carNo);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", driverNo=");
        builder.append(this.driverNo);
        builder.append(", tripConsecNo=");
        builder.append(this.tripConsecNo);
        builder.append(", totalFare=");
        builder.append(this.totalFare);
        builder.append(", extra=");
        builder.append(this.extra);
        builder.append(", tip=");
        builder.append(this.tip);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", endingTime=");
        builder.append(this.endingTime);
        builder.append(", totalDistance=");
        builder.append(this.totalDistance);
        builder.append(", hiredDistance=");
        builder.append(this.hiredDistance);
        builder.append(", tripType=");
        builder.append(this.tripType);
        builder.append(", paymentType=");
        builder.append(this.paymentType);
        builder.append(", creditNo=");
        // the card number is masked, this text ends up in the logs
        builder.append(this.creditNo == null ? null : "****");
        builder.append(", expirationDate=");
        builder.append(this.expirationDate);
        builder.append(", authNo=");
        builder.append(this.authNo);
        builder.append(", batchNo=");
        builder.append(this.batchNo);
        builder.append(", topSpeed=");
        builder.append(this.topSpeed);
        builder.append(", mesAmount=");
        return builder.append(this.mesAmount).append(")").toString();
    }
}
