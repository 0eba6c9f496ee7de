/*
 * Carries one satellite's PRN, elevation, azimuth and SNR as unparsed strings and orders
 * satellites by PRN as a number.
 */
package app.ccs;

import java.io.Serializable;

public final class SatelliteData implements Comparable<SatelliteData>, Serializable {

    public final String prnNumber;

    public final String elevation;

    public final String azimuth;

    public final String snr;

    @Override
    public final int compareTo(SatelliteData other) {
        try {
            return Integer.parseInt(prnNumber) - Integer.parseInt(other.prnNumber);
        } catch (NumberFormatException thrown) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public final String toString() {
        return "SatelliteData [prnNumber=" + prnNumber + ", elevation=" + elevation + ", azimuth=" + azimuth + ", snr=" + snr + "]";
    }

    public SatelliteData(String prnNumber, String elevation, String azimuth, String snr) {
        this.prnNumber = prnNumber;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.snr = snr;
    }
}
