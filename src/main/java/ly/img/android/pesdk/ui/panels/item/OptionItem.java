/*
 * Base for list options that are told apart by an int code rather than by a string id. The
 * constructors pass a name, a thumbnail or a colour string up to AbstractItem and keep the code in
 * id. The parcel holds the parent's fields followed by that int. Each option renders with the
 * option layout and DefaultViewHolder, and is selectable unless a subclass overrides isSelectable.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * This class represents a  OptionItem
 */
public class OptionItem extends AbstractItem {
    protected int id;

    public OptionItem(int id) {
        this.id = id;
    }

    /**
     * Constructors default name resId
     */
    public OptionItem(int id, int itemName, ImageSource thumbnail) {
        super(itemName, thumbnail);
        this.id = id;
    }

    public OptionItem(int id, int imgly_option_undo) {
        super(imgly_option_undo);
        this.id = id;
    }

    public OptionItem(int id, String color, ImageSource singleColorImageSource) {
        super(color, singleColorImageSource);
        this.id = id;
    }

    public OptionItem(int id, String name) {
        super(name);
        this.id = id;
    }

    /**
     * Parcel-constructor
     */
    public OptionItem(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the parent's fields first and the int
        // last; changing the order on either side misreads the parcel.
        id = in.readInt();
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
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
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
        @Override
        public OptionItem createFromParcel(Parcel in) {
            return new OptionItem(in);
        }

        @Override
        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };

    /**
     * Get the id from this option
     */
    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is identity only. Two OptionItem objects with the same id are not equal, so a
        // lookup by equals finds only the exact instance that was added.
        return obj == this;
    }
}
