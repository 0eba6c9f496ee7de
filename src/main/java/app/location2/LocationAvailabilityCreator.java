/*
 * Decodes a LocationAvailability from a tagged-field parcel by reading field headers up to the end
 * offset from ParcelReader.readHeader and dispatching on their low 16 bits. Field 5 is an array of
 * IntervalConfig entries decoded through IntervalConfig.CREATOR, which ties this decoder to
 * IntervalConfigCreator.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;

import parcel.ParcelReader;

public final class LocationAvailabilityCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);

        // Defaults for absent fields are 1 for both leading ints, 0 for the timestamp, 1000 for
        // status and a null entry array.
        int firstStatus = 1;
        int secondStatus = 1;
        long timestamp = 0;
        int status = 1000;

        IntervalConfig[] entries = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            switch (0xFFFF & header) {
            default:
                ParcelReader.skipField(parcel, header);
                break;
            case 1:
                firstStatus = ParcelReader.readInt(parcel, header);
                break;
            case 2:
                secondStatus = ParcelReader.readInt(parcel, header);
                break;
            case 3:
                timestamp = ParcelReader.readLong(parcel, header);
                break;
            case 4:
                status = ParcelReader.readInt(parcel, header);
                break;
            case 5:
                entries = ParcelReader.createTypedArray(parcel, header, IntervalConfig.CREATOR);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes status first, although it is field 4 in the parcel.
        return new LocationAvailability(status, firstStatus, secondStatus, timestamp, entries);
    }

    @Override
    public final Object[] newArray(int n) {
        return new LocationAvailability[n];
    }
}
