package ly.img.android.pesdk.backend.frame;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Start, middle and end tiles for one frame edge. Start and end are drawn only when both are
 * present, and the middle is either repeated or stretched according to midImageMode.
 */
public class FrameImageGroup implements Parcelable {
    /**
     * These defaults apply only to the no-argument constructor, because the other constructors
     * assign midImageMode themselves.
     */
    FrameTileMode midImageMode = FrameTileMode.Repeat;
    float relativeScale = 0.2F;
    ImageTile startImageTile = null;
    ImageTile midImageTile = null;
    ImageTile endImageTile = null;

    public FrameImageGroup(ImageSource startImageTile, ImageSource midImageTile, FrameTileMode midImageMode, ImageSource endImageTile, float relativeScale) {
        this.midImageMode = midImageMode;
        this.startImageTile = startImageTile == null ? null : new ImageTile(startImageTile);
        this.midImageTile = midImageTile == null ? null : new ImageTile(midImageTile);
        this.endImageTile = endImageTile == null ? null : new ImageTile(endImageTile);
        this.relativeScale = relativeScale;
    }

    /**
     * relativeScale keeps its 0.2 default in this constructor. A null source leaves the tile null
     * rather than wrapping it.
     */
    public FrameImageGroup(ImageSource startImageTile, ImageSource midImageTile, FrameTileMode midImageMode, ImageSource endImageTile) {
        this.midImageMode = midImageMode;
        this.startImageTile = startImageTile == null ? null : new ImageTile(startImageTile);
        this.midImageTile = midImageTile == null ? null : new ImageTile(midImageTile);
        this.endImageTile = endImageTile == null ? null : new ImageTile(endImageTile);
    }

    public FrameImageGroup(ImageSource midImageTile, FrameTileMode midImageMode, float relativeScale) {
        this.midImageMode = midImageMode;
        this.startImageTile = null;
        this.midImageTile = midImageTile == null ? null : new ImageTile(midImageTile);
        this.endImageTile = null;
        this.relativeScale = relativeScale;
    }

    /**
     * Creates a group with a middle tile only, which the layouts stretch along the whole edge.
     */
    public FrameImageGroup(ImageSource midImageTile, FrameTileMode midImageMode) {
        this.midImageMode = midImageMode;
        this.startImageTile = null;
        this.midImageTile = midImageTile == null ? null : new ImageTile(midImageTile);
        this.endImageTile = null;
    }

    public FrameImageGroup() {
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the constructors, the setters always wrap the source, so passing null still gives a
     * non-null ImageTile.
     */
    public FrameImageGroup setEndImageTile(ImageSource endImageTile) {
        this.endImageTile = new ImageTile(endImageTile);
        return this;
    }

    public FrameImageGroup setMidImageMode(FrameTileMode midImageMode) {
        this.midImageMode = midImageMode;
        return this;
    }

    public FrameImageGroup setMidImageTile(ImageSource midImageTile) {
        this.midImageTile = new ImageTile(midImageTile);
        return this;
    }

    public FrameImageGroup setRelativeScale(float relativeScale) {
        this.relativeScale = relativeScale;
        return this;
    }

    public FrameImageGroup setStartImageTile(ImageSource startImageTile) {
        this.startImageTile = new ImageTile(startImageTile);
        return this;
    }


    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mode is written as its ordinal with -1 for null, so FrameTileMode constants must
        // keep their order. The field order has to match the Parcel constructor.
        dest.writeInt(this.midImageMode == null ? -1 : this.midImageMode.ordinal());
        dest.writeParcelable(this.startImageTile, flags);
        dest.writeParcelable(this.midImageTile, flags);
        dest.writeParcelable(this.endImageTile, flags);
        dest.writeFloat(this.relativeScale);
    }

    public FrameImageGroup(Parcel in) {
        int tmpMidImageMode = in.readInt();
        // Fields are read back in the same order they were written: mode, start, middle, end,
        // scale.
        this.midImageMode = tmpMidImageMode == -1 ? null : FrameTileMode.values()[tmpMidImageMode];
        this.startImageTile = in.readParcelable(ImageTile.class.getClassLoader());
        this.midImageTile = in.readParcelable(ImageTile.class.getClassLoader());
        this.endImageTile = in.readParcelable(ImageTile.class.getClassLoader());
        this.relativeScale = in.readFloat();
    }

    public static final Creator<FrameImageGroup> CREATOR = new Creator<FrameImageGroup>() {
        @Override
        public FrameImageGroup createFromParcel(Parcel source) {
            return new FrameImageGroup(source);
        }

        @Override
        public FrameImageGroup[] newArray(int size) {
            return new FrameImageGroup[size];
        }
    };
}
