/*
 * Describes one frame choice in a list, built from an id, a name given as text or as a resource,
 * and a thumbnail image. It picks one of two row layouts from its id and hands its rows to
 * FrameViewHolder. It goes to and from a Parcel only through its parent's fields.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.viewholder.FrameViewHolder;

/**
 * This class represents a FrameItem
 */
public class FrameItem extends AbstractIdItem {

    /**
     * Constructor(@see {@link AbstractIdItem#AbstractIdItem(String, int, ImageSource)})
     */
    public FrameItem(String id, int itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    public FrameItem(String id, String itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    /**
     * Parcel-constructor
     */
    public FrameItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        // Only the exact id "imgly_frame_none" gets the no-frame layout. The constant is the
        // receiver of equals, so a null id does not throw and falls through to the regular frame
        // layout.
        if ("imgly_frame_none".equals(getId())) {
            return R.layout.imgly_list_item_none_frame;
        }

        return R.layout.imgly_list_item_frame;
    }


    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return FrameViewHolder.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing of its own, so the Parcel-constructor matches it by calling only
        // super(in).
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
    public static final Parcelable.Creator<FrameItem> CREATOR = new Parcelable.Creator<FrameItem>() {
        @Override
        public FrameItem createFromParcel(Parcel in) {
            return new FrameItem(in);
        }

        @Override
        public FrameItem[] newArray(int size) {
            return new FrameItem[size];
        }
    };

}
