package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.k4_2;

import dg.k_2;

import java.util.Arrays;

public final class IntParcelable extends eg.a_2 {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();
    public final int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntParcelable)) {
            return false;
        }
        IntParcelable intParcelable = (IntParcelable) other;
        return k_2.a(this.value, intParcelable.value);
    }

    @Override
    public final int hashCode() {
        // The hash depends only on value, matching equals.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // V opens a header and X closes it at the end, so every field write must sit between them.
        int headerPosition = k4_2.V(20293, dest);
        // Field 1 with length 4 precedes the int; the creator reads field id 1.
        k4_2.Y(dest, 1, 4);
        dest.writeInt(this.value);
        k4_2.X(headerPosition, dest);
    }
}
