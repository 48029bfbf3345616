/*
 * Shows a font in the larger preview form. It keeps FontItem's id, name, id-based equality and
 * parcel format, and changes only the layout, to the big font row, and the view holder, to
 * FontPreviewViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder;

/**
 * This class represents a big FontItem for the preview
 */
public class FontPreviewItem extends FontItem {

    /**
     * Constructor (@see {@link FontItem#FontItem(String, String)})
     */
    public FontPreviewItem(String id, String itemName) {
        super(id, itemName);
    }

    /**
     * Parcel-constructor
     */
    public FontPreviewItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_font_big;
    }

    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return FontPreviewViewHolder.class;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields, so the parcel holds exactly what FontItem writes, and the
        // Parcel-constructor reads it back through super(in) alone.
        super.writeToParcel(dest, flags);
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<FontPreviewItem> CREATOR = new Parcelable.Creator<FontPreviewItem>() {
        @Override
        public FontPreviewItem createFromParcel(Parcel in) {
            // Builds a FontPreviewItem, not a FontItem, so an entry read back from a Parcel keeps
            // its preview layout and view holder.
            return new FontPreviewItem(in);
        }

        @Override
        public FontPreviewItem[] newArray(int size) {
            return new FontPreviewItem[size];
        }
    };
}
