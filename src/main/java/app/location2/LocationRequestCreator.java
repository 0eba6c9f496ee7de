/*
 * Decodes a LocationRequest from a tagged-field parcel by reading the end offset and then looping
 * over field headers, keyed on their low 16 bits. Fields 1 to 8 go into local variables and any
 * other id is skipped. Values missing from the parcel keep the defaults set before the loop, and
 * all eight are passed to the constructor in field-id order.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import parcel.ParcelReader;

public final class LocationRequestCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);

        // Besides priority 102, interval 3600000 and fastest interval 600000, expireAt and
        // numUpdates default to the largest long and int, so a parcel without fields 5 or 6
        // carries those maximums.
        int priority = 102;
        long interval = 3600000;
        long fastestInterval = 600000;
        boolean fastestIntervalExplicit = false;
        long expireAt = Long.MAX_VALUE;
        int numUpdates = Integer.MAX_VALUE;
        float smallestDisplacement = 0.0f;
        long maxWaitTime = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            switch (0xFFFF & header) {
            default:
                ParcelReader.skipField(parcel, header);
                break;
            case 1:
                priority = ParcelReader.readInt(parcel, header);
                break;
            case 2:
                interval = ParcelReader.readLong(parcel, header);
                break;
            case 3:
                fastestInterval = ParcelReader.readLong(parcel, header);
                break;
            case 4:
                // This flag becomes true only when field 4 is present and reads true; sending
                // field 3 alone leaves it false.
                fastestIntervalExplicit = ParcelReader.readBoolean(parcel, header);
                break;
            case 5:
                expireAt = ParcelReader.readLong(parcel, header);
                break;
            case 6:
                numUpdates = ParcelReader.readInt(parcel, header);
                break;
            case 7:
                smallestDisplacement = ParcelReader.readFloat(parcel, header);
                break;
            case 8:
                maxWaitTime = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);

        return new LocationRequest(priority, interval, fastestInterval, fastestIntervalExplicit, expireAt, numUpdates, smallestDisplacement, maxWaitTime);
    }

    @Override
    public final Object[] newArray(int n) {
        return new LocationRequest[n];
    }
}
