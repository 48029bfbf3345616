/*
 * Describes one font entry in a list by an id and a display name, pointing the list adapter at the
 * font row layout and at FontViewHolder. It is written to and rebuilt from a Parcel through
 * CREATOR, and reads and sets a dirty flag inherited from its parent. Two entries count as the
 * same only when they are of the same class and have equal ids.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.viewholder.FontViewHolder;

/**
 * This class represents a FontItem
 */
public class FontItem extends AbstractIdItem {

    /**
     * Constructor (@see {@link AbstractIdItem#AbstractIdItem(String, String)})
     */
    public FontItem(String id, String itemName) {
        super(id, itemName);
    }

    /**
     * Parcel-constructor
     */
    public FontItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_font;
    }

    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return FontViewHolder.class;
    }

    /**
     * Only the id decides equality, so FontItem("a", "Serif") equals FontItem("a", "Sans"). The
     * getClass test keeps a FontPreviewItem with id "a" from equalling a FontItem with id "a",
     * even though one extends the other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FontItem that = (FontItem) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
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

    @Override
    public boolean isDirty() {
        return isDirty;
    }

    @Override
    public void setDirtyFlag(boolean isDirty) {
        this.isDirty = isDirty;
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<FontItem> CREATOR = new Parcelable.Creator<FontItem>() {
        @Override
        public FontItem createFromParcel(Parcel in) {
            return new FontItem(in);
        }

        @Override
        public FontItem[] newArray(int size) {
            return new FontItem[size];
        }
    };
}
