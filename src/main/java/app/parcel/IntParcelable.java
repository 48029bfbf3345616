/*
 * Wraps a single int for parceling in the safe-parcel format, where it is written as field 1
 * inside an object header. IntParcelableCreator reads it back, and both equals and hashCode depend
 * only on the value.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class IntParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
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
        return Objects.equal(this.value, intParcelable.value);
    }

    @Override
    public final int hashCode() {
        // Hashing the boxed value in a one-element array keeps hashCode consistent with equals,
        // which compares only value.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header opened here is closed at the end, so every field write must sit between them.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        // Field id 1 must match the id IntParcelableCreator looks for. A value written under any
        // other id would be skipped on reading, and the result would read back as 0.
        SafeParcelWriter.writeInt(dest, 1, this.value);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
