package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.UUID;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.viewholder.FolderViewHolder;

/**
 * This class represents a Folder items it have a name and contain a list of {@code T extends} {@link AbstractIdItem}
 *
 * @param <T> A class who extends {@link AbstractIdItem}
 */
public class FolderItem<T extends AbstractIdItem> extends AbstractIdItem {
    /**
     * Not written to the parcel, so a folder restored from a parcel always starts closed.
     */
    private boolean isOpen = false;
    private DataSourceIdItemList<T> itemList;

    /**
     * Generate a random Id
     *
     * @return A random String
     */
    private static String getRandomId() {
        return UUID.randomUUID().toString();
    }

    /**
     * FolderItem(@see {@link AbstractIdItem#AbstractIdItem(String, String, ImageSource)})
     *
     * @param itemsName The name of the Folder
     * @param itemList  All Items in this Folder
     */
    public FolderItem(String itemsName, ImageSource previewImage, List<T> itemList) {
        // Without a caller-given id, each construction gets a fresh UUID, so two folders built
        // from the same name and list never share an id.
        super(getRandomId(), itemsName, previewImage);
        this.itemList = new DataSourceIdItemList<T>(itemList);
    }

    public FolderItem(int nameRes, ImageSource previewImage, List<T> itemList) {
        super(getRandomId(), nameRes, previewImage);
        this.itemList = new DataSourceIdItemList<T>(itemList);
    }

    public FolderItem(String id, String itemsName, ImageSource previewImage, List<T> itemList) {
        super(id, itemsName, previewImage);
        this.itemList = new DataSourceIdItemList<T>(itemList);
    }

    public FolderItem(String id, int nameRes, ImageSource previewImage, List<T> itemList) {
        super(id, nameRes, previewImage);
        this.itemList = new DataSourceIdItemList<T>(itemList);
    }

    /**
     * Parcel-constructor
     */
    public FolderItem(Parcel in) {
        // Reads the base fields first and then the item list, the same order writeToParcel writes
        // them.
        super(in);
        itemList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, AbstractIdItem.class.getClassLoader());
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_folder;
    }

    public int getFolderSize() {
        // Reports 0 instead of throwing when no list is held.
        return itemList == null ? 0 : itemList.size();
    }

    public boolean contains(AbstractIdItem item) {
        // Lookup is by id only, so a different instance with the same id counts as contained. The
        // item must not be null.
        return getItemList().findById(item.getId()) != null;
    }

    /**
     * Get all items in this folder
     *
     * @return A List of {@code T extends} {@link AbstractIdItem}
     */
    public DataSourceIdItemList<T> getItemList() {
        return itemList;
    }

    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return FolderViewHolder.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list has to follow the base fields, because the parcel constructor reads them in
        // that order.
        dest.writeList(itemList);
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<FolderItem> CREATOR = new Parcelable.Creator<FolderItem>() {
        @Override
        public FolderItem createFromParcel(Parcel in) {
            return new FolderItem(in);
        }

        @Override
        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };

}
