/*
 * Orders SatelliteData by PRN string: shorter strings come first and equal lengths compare
 * lexicographically, so unpadded numbers sort numerically.
 */
package com.branovex.mobile.views;

import java.util.Comparator;

import app.ccs.SatelliteData;

/**
 * Raw Comparator: both arguments are cast to SatelliteData.
 */
public final class SignalComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        final SatelliteData sd1 = (SatelliteData) obj1;
        final SatelliteData sd2 = (SatelliteData) obj2;
        int retval;

        // A null PRN in the first argument sorts first, whatever the second holds.
        if (sd1.prnNumber == null) {
            retval = -1;
        } else if (sd2.prnNumber == null) {
            retval = 1;
        } else {
            if (sd1.prnNumber.length() != sd2.prnNumber.length()) {
                retval = sd1.prnNumber.length() - sd2.prnNumber.length();
            } else {
                retval = sd1.prnNumber.compareTo(sd2.prnNumber);
            }
        }
        return retval;
    }
}
