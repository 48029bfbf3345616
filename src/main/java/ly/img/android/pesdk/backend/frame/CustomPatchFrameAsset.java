/*
 * Holds the setup of a patch-style frame: a layout mode plus one image group per edge, which the
 * drawer and layout classes read to place tiles. The main constructor replaces each null argument
 * with a default, either horizontal-inside mode or an empty group, so objects built through it
 * have no null fields. The parcel writer and the parcel constructor must keep the same field
 * order: mode ordinal, then top, left, bottom, right.
 */
package ly.img.android.pesdk.backend.frame;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomPatchFrameAsset implements Parcelable {
    FrameImageGroup bottomImageGroup;
    FrameImageGroup leftImageGroup;
    FrameImageGroup rightImageGroup;
    FrameImageGroup topImageGroup;
    FrameLayoutMode layoutMode;

    public CustomPatchFrameAsset(FrameLayoutMode layoutMode,
                                 FrameImageGroup topImageGroup, FrameImageGroup leftImageGroup,
                                 FrameImageGroup rightImageGroup, FrameImageGroup bottomImageGroup) {
        if (layoutMode == null) {
            layoutMode = FrameLayoutMode.HorizontalInside;
        }
        this.layoutMode = layoutMode;

        if (topImageGroup == null) {
            topImageGroup = new FrameImageGroup();
        }
        this.topImageGroup = topImageGroup;

        if (leftImageGroup == null) {
            leftImageGroup = new FrameImageGroup();
        }
        this.leftImageGroup = leftImageGroup;

        if (bottomImageGroup == null) {
            bottomImageGroup = new FrameImageGroup();
        }
        this.bottomImageGroup = bottomImageGroup;

        if (rightImageGroup == null) {
            rightImageGroup = new FrameImageGroup();
        }
        this.rightImageGroup = rightImageGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mode is stored as its enum ordinal, with -1 for null. Reordering the FrameLayoutMode
        // constants would change which mode an ordinal maps back to.
        dest.writeInt(layoutMode == null ? -1 : layoutMode.ordinal());
        dest.writeParcelable(this.topImageGroup, flags);
        dest.writeParcelable(this.leftImageGroup, flags);
        // Bottom is written before right, which differs from the constructor's parameter order.
        // The parcel constructor reads in this same order.
        dest.writeParcelable(this.bottomImageGroup, flags);
        dest.writeParcelable(this.rightImageGroup, flags);
    }

    public CustomPatchFrameAsset(Parcel in) {
        int tmpLayoutMode = in.readInt();
        // Maps -1 back to null. No default is applied here, so a mode restored from a parcel can
        // be null. An ordinal outside the enum range throws ArrayIndexOutOfBoundsException.
        this.layoutMode = tmpLayoutMode == -1 ? null : FrameLayoutMode.values()[tmpLayoutMode];
        this.topImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
        this.leftImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
        this.bottomImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
        this.rightImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
    }

    public static final Creator<CustomPatchFrameAsset> CREATOR = new Creator<CustomPatchFrameAsset>() {
        @Override
        public CustomPatchFrameAsset createFromParcel(Parcel source) {
            return new CustomPatchFrameAsset(source);
        }

        @Override
        public CustomPatchFrameAsset[] newArray(int size) {
            return new CustomPatchFrameAsset[size];
        }
    };
}
