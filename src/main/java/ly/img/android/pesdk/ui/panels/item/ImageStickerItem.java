/*
 * Describes one image sticker entry by an id, a name given as text or as a resource, and a
 * thumbnail. createFromAsset builds one from an ImageStickerAsset, using the asset's sticker
 * source as the thumbnail. The entry uses the sticker row layout, cannot be selected, and is
 * parcelled only through its parent's fields.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.ui.sticker.R;

/**
 * This class represents a ImageSticker
 */
public class ImageStickerItem extends AbstractIdItem {

    /**
     * Constructor (@see {@link AbstractIdItem#AbstractIdItem(String, int, ImageSource)})
     */
    public ImageStickerItem(String id, int itemNameRes, ImageSource thumbnail) {
        super(id, itemNameRes, thumbnail);
    }

    public ImageStickerItem(String id, String itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    /**
     * Parcel-constructor
     */
    public ImageStickerItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public boolean isSelectable() {
        // Returns false for every sticker entry, unlike the category, frame and overlay items in
        // this package, which return true.
        return false;
    }

    public static ImageStickerItem createFromAsset(ImageStickerAsset assetI) {
        // The name is passed as an empty string, so the item built here carries only the asset's
        // id and its sticker image.
        return new ImageStickerItem(assetI.getId(), "", assetI.getStickerSource());
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<ImageStickerItem> CREATOR = new Parcelable.Creator<ImageStickerItem>() {
        @Override
        public ImageStickerItem createFromParcel(Parcel in) {
            return new ImageStickerItem(in);
        }

        @Override
        public ImageStickerItem[] newArray(int size) {
            return new ImageStickerItem[size];
        }
    };

}
