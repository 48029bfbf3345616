/*
 * Represents the list entry that starts adding a personal sticker, not a sticker itself. The
 * no-argument constructor fills in a fixed id, the add-sticker string and the add icon, while the
 * other constructors take all three from the caller. The entry uses the sticker-upload layout with
 * DefaultViewHolder, cannot be selected, and is parcelled only through its parent's fields.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * This class represents the item to add a personal sticker
 */
public class PersonalStickerAddItem extends AbstractIdItem {

    /**
     * Every instance made with the no-argument constructor gets this same fixed id.
     */
    private static final String ID = "imgly_add_personal_sticker";

    public PersonalStickerAddItem() {
        this(ID, R.string.pesdk_sticker_button_add, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_option_add));
    }

    /**
     * Constructor (@see {@link AbstractIdItem#AbstractIdItem(String, String, ImageSource)})
     */
    public PersonalStickerAddItem(String id, String itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    public PersonalStickerAddItem(String id, int itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    /**
     * Parcel-constructor
     */
    public PersonalStickerAddItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker_upload;
    }

    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public boolean isSelectable() {
        // Reports false, as ImageStickerItem does, so this entry does not count as a selectable
        // choice.
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing of its own, so the Parcel-constructor matches it by calling only
        // super(in).
        super.writeToParcel(dest, flags);
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<PersonalStickerAddItem> CREATOR = new Parcelable.Creator<PersonalStickerAddItem>() {
        @Override
        public PersonalStickerAddItem createFromParcel(Parcel in) {
            return new PersonalStickerAddItem(in);
        }

        @Override
        public PersonalStickerAddItem[] newArray(int size) {
            return new PersonalStickerAddItem[size];
        }
    };

}
