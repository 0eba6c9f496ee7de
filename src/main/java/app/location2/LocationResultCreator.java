package app.location2;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import parcel.ParcelReader;

public final class LocationResultCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // LocationResult.d is used as is when the parcel has no field 1.
        List<Location> list = LocationResult.d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            switch (0xFFFF & header) {
            default:
                ParcelReader.skipField(parcel, header);
                break;
            case 1:
                // Field 1 replaces the list with Locations read through Location.CREATOR.
                list = ParcelReader.createTypedList(parcel, header, Location.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);

        return new LocationResult(list);
    }

    @Override
    public final Object[] newArray(int n) {
        return new LocationResult[n];
    }
}
