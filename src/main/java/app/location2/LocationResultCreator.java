/*
 * Decodes a LocationResult from a safe-parcel stream using the Play services SafeParcelReader
 * instead of the local ParcelReader. Only field 1, a typed list of Location objects, is read, and
 * every other id is skipped.
 */
package app.location2;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationResultCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Starts as an immutable empty list, so a parcel without field 1 yields a result with no
        // locations instead of a null list.
        List<Location> list = java.util.Collections.emptyList();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            switch (0xFFFF & header) {
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            case 1:
                list = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);

        return LocationResult.create(list);
    }

    @Override
    public final Object[] newArray(int n) {
        return new LocationResult[n];
    }
}
