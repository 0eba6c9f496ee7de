/*
 * Extends the parent view saved state with a map from string keys to Bundles. writeToParcel writes
 * the parent state, a count, a key array and a bundle array, and the Parcel constructor reads them
 * back in that same order. The creator passes the class loader through when one is supplied.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        final int N = source.readInt();
        final String[] keys = new String[N];
        // The arrays are preallocated from the count read just before, which matches the lengths
        // writeToParcel wrote.
        source.readStringArray(keys);
        final Bundle[] states = new Bundle[N];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(N);
        // Key i is paired with bundle i, matching the index order used when writing.
        for (int i = 0; i < N; i++)
            this.states.put(keys[i], states[i]);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    public static final Creator<ExtendableSavedState> CREATOR =
            new ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    @Override
    public final String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The parent state goes first because the Parcel constructor's super call reads it before
        // the count.
        out.writeParcelable(getSuperState(), flags);
        final int N = states.size();
        out.writeInt(N);
        final String[] keys = new String[N];
        final Bundle[] states = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        // Bundles are written with flags 0, not with the flags passed in.
        out.writeTypedArray(states, 0);
    }
}
