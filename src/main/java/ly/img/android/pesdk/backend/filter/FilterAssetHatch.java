/*
 * Registers a filter asset under a fixed identifier and makes it parcelable. The no-argument
 * constructor hands that identifier to the parent, and parcel writing and reading both defer to
 * the parent, so the two stay in the same field order.
 */
package ly.img.android.pesdk.backend.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterAssetHatch extends FilterAsset {
    public static final String ID = "imgly_filter_hatch";

    public FilterAssetHatch() {
        super(ID);
    }

    public static final Parcelable.Creator<FilterAssetHatch> CREATOR = new Parcelable.Creator<FilterAssetHatch>() {
        @SuppressWarnings("NullableProblems")
        @Override
        public FilterAssetHatch createFromParcel(Parcel source) {
            return new FilterAssetHatch(source);
        }

        @Override
        public FilterAssetHatch[] newArray(int size) {
            return new FilterAssetHatch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Counterpart of writeToParcel. It reads back exactly what the parent wrote and adds no fields
     * of its own.
     */
    public FilterAssetHatch(Parcel in) {
        super(in);
    }
}
