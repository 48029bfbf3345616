/*
 * Rebuilds a BundleWrapper from a safe-parcel by reading field headers up to the object's end
 * position. It keeps the bundle from field 1, skips every other field, and then checks that
 * reading stopped exactly at that end.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. If id 1 appears
            // twice, the later bundle replaces the earlier one.
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, p);
        return new BundleWrapper(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleWrapper[size];
    }
}
