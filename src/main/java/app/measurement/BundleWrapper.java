package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A bundle sent over the measurement service as a safe parcel; the bundle is field 1, as
 * BundleWrapperCreator reads it.
 */
public final class BundleWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new BundleWrapperCreator();

    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
