/*
 * Groups a list of ImageStickerItem objects under one category id, name and thumbnail. Each
 * constructor makes a new DataSourceArrayList and fills it with set, from either a List or
 * varargs. getStickerList hands out that same list object. Two categories are equal only when
 * their ids and their sticker lists are equal, and the parcel holds the parent's fields followed
 * by the list.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This Item bundles a List of {@link ImageStickerItem} (Data)
 */
public class StickerCategoryItem extends AbstractIdItem {
    // The data for this category
    protected final DataSourceArrayList<ImageStickerItem> data;

    /**
     * Constructor (@see {@link AbstractIdItem#AbstractIdItem(String, String, ImageSource)})
     */
    public StickerCategoryItem(String id, String categoryName, ImageSource thumbnail, List<ImageStickerItem> data) {
        super(id, categoryName, thumbnail);
        this.data = new DataSourceArrayList<>();
        this.data.set(data);
    }

    @SuppressWarnings("unused")
    public StickerCategoryItem(String id, int categoryNameResId, ImageSource thumbnail, List<ImageStickerItem> data) {
        super(id, categoryNameResId, thumbnail);
        this.data = new DataSourceArrayList<>();
        this.data.set(data);
    }

    public StickerCategoryItem(String id, int categoryNameResId, ImageSource thumbnail, ImageStickerItem... data) {
        super(id, categoryNameResId, thumbnail);
        this.data = new DataSourceArrayList<>();
        // Arrays.asList wraps the varargs array, so the array and List constructors fill the list
        // through the same set call. Calling with no stickers gives an empty list.
        this.data.set(Arrays.asList(data));
    }

    public StickerCategoryItem(String id, String categoryName, ImageSource thumbnail, ImageStickerItem... data) {
        super(id, categoryName, thumbnail);
        this.data = new DataSourceArrayList<>();
        this.data.set(Arrays.asList(data));
    }

    /** Parcel-constructor */
    public StickerCategoryItem(Parcel in) {
        super(in);
        // Reads the list that writeToParcel writes last, so it must come after super(in) has
        // consumed the parent's fields.
        DataSourceArrayList dataSourceArrayList = new DataSourceArrayList<ImageStickerItem>(in);
        this.data = dataSourceArrayList == null ? new DataSourceArrayList<ImageStickerItem>() : dataSourceArrayList;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker_category;
    }

    public ArrayList<ImageStickerItem> getStickerList() {
        // Returns the field itself, not a copy, so adding or removing stickers through it changes
        // this category's contents and therefore its equals and hashCode results.
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @Override
    public <T extends AbstractAsset> T getData(ConfigMap<T> tag) {
        // Adds nothing to the parent's result; the override only marks the call as deprecated for
        // this type.
        return super.getData(tag);
    }

    @Override
    public boolean equals(Object obj) {
        // Example: two categories with id "animals" and equal sticker lists are equal. With the
        // same id but one extra sticker in either list, they are not.
        return obj instanceof StickerCategoryItem && id.equals(((StickerCategoryItem) obj).id) && data.equals(((StickerCategoryItem) obj).data);
    }

    @Override
    public int hashCode() {
        // Hashes only the list. This agrees with equals, because categories that are equal have
        // equal lists.
        return data.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        //noinspection unchecked
        dest.writeList(data);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /** Parcel */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<StickerCategoryItem> CREATOR = new Parcelable.Creator<StickerCategoryItem>() {
        @Override
        public StickerCategoryItem createFromParcel(Parcel in) {
            return new StickerCategoryItem(in);
        }

        @Override
        public StickerCategoryItem[] newArray(int size) {
            return new StickerCategoryItem[size];
        }
    };
}
