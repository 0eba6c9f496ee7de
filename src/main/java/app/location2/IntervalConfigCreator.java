/*
 * Rebuilds an IntervalConfig from a tagged-field parcel: ParcelReader.readHeader returns the end
 * offset, then each field header is read and dispatched on its low 16 bits until that offset is
 * reached. Unknown ids are skipped through ParcelReader.skipField, and fields absent from the
 * parcel keep the defaults set before the loop.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntervalConfigCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);

        // Defaults for missing fields are 1 for both ints and -1 for both longs.
        int firstValue = 1;
        int secondValue = 1;
        long firstTime = -1;
        long secondTime = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            switch (0xFFFF & header) {
            default:
                ParcelReader.skipField(parcel, header);
                break;
            case 1:
                firstValue = ParcelReader.readInt(parcel, header);
                break;
            case 2:
                secondValue = ParcelReader.readInt(parcel, header);
                break;
            case 3:
                firstTime = ParcelReader.readLong(parcel, header);
                break;
            case 4:
                secondTime = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);

        return new IntervalConfig(firstValue, secondValue, firstTime, secondTime);
    }

    @Override
    public final Object[] newArray(int n) {
        return new IntervalConfig[n];
    }
}
