/*
 * A sticker option whose thumbnail is made on request by ColorFillSource from a background
 * drawable and a fill drawable, using the current colour. setColor changes that colour, so the
 * next thumbnail request reflects it, and hasStaticThumbnail reports false. The parcel holds
 * StickerOption's fields, then the ColorFillSource, then the colour int.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.utils.ColorFillSource;

public class StickerColorOption extends StickerOption {
    private ColorFillSource colorFillSource;
    private int color;

    public StickerColorOption(int id, int color) {
        super(id);

        this.color = color;
        colorFillSource = new ColorFillSource(
                ImageSource.create(R.drawable.imgly_icon_option_sticker_color_bg),
                ImageSource.create(R.drawable.imgly_icon_option_sticker_color_fill)
        );
    }

    @Override
    public Bitmap getThumbnailBitmap() {
        // The no-argument form forwards alpha 1. Both forms return
        // colorFillSource.getColoredBitmap(color), so the result follows whatever colour setColor
        // last stored.
        return getThumbnailBitmap(1);
    }

    @Override
    public Bitmap getThumbnailBitmap(int alpha) {
        return colorFillSource.getColoredBitmap(color);
    }

    @Override
    public boolean hasStaticThumbnail() {
        return false;
    }

    public void setColor(int color) {
        this.color = color;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order matters: the Parcel-constructor reads the super fields, then this source, then the
        // int, in the same order as these writes.
        dest.writeParcelable(colorFillSource, flags);
        dest.writeInt(color);
    }

    /**
     * Parcel-constructor
     */
    public StickerColorOption(Parcel in) {
        super(in);
        colorFillSource = in.readParcelable(ColorFillSource.class.getClassLoader());
        color = in.readInt();
    }

    public static final Parcelable.Creator<StickerColorOption> CREATOR = new Parcelable.Creator<StickerColorOption>() {
        @Override
        public StickerColorOption createFromParcel(Parcel source) {
            return new StickerColorOption(source);
        }

        @Override
        public StickerColorOption[] newArray(int size) {
            return new StickerColorOption[size];
        }
    };
}
