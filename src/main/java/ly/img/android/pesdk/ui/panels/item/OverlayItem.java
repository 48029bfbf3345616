/*
 * Describes one overlay choice by an id, a name given as text or as a resource, and a thumbnail,
 * shown through OverlayViewHolder. Its row layout depends both on the id and on a static switch in
 * OverlayViewHolder. The item is parcelled only through its parent's fields.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.overlay.R;
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder;

/**
 * This class represents a OverlayItem
 */
public class OverlayItem extends AbstractIdItem {

    /**
     * Constructor (@see {@link AbstractIdItem#AbstractIdItem(String, int, ImageSource)})
     */
    public OverlayItem(String id, int itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    public OverlayItem(String id, String itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    /**
     * Parcel-constructor
     */
    public OverlayItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        // Both conditions must hold. The entry with id "imgly_overlay_none" gets the thumbnail
        // layout only while OverlayViewHolder.SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM is true;
        // otherwise it uses the plain overlay layout like every other overlay. The id is the
        // receiver of equals here, so it must not be null.
        if (id.equals("imgly_overlay_none") && OverlayViewHolder.SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM) {
            return R.layout.imgly_list_item_overlay_thumbnail;
        }
        return R.layout.imgly_list_item_overlay;
    }

    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return OverlayViewHolder.class;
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
        return true;
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Creator<OverlayItem> CREATOR = new Creator<OverlayItem>() {
        @Override
        public OverlayItem createFromParcel(Parcel in) {
            return new OverlayItem(in);
        }

        @Override
        public OverlayItem[] newArray(int size) {
            return new OverlayItem[size];
        }
    };
}
