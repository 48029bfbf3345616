// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * An entry of a list shown by a DataSourceListAdapter: a name (text or string resource) and a
 * thumbnail, plus the layout and view holder class that display it.
 */
public abstract class AbstractItem implements Parcelable, DataSourceInterface {
    private String name = null;
    private int nameRes = 0;
    private ImageSource thumbnailSource = null;

    public AbstractItem() {
    }

    public AbstractItem(String name) {
        this.name = name;
    }

    public AbstractItem(int nameRes) {
        this.nameRes = nameRes;
    }

    public AbstractItem(String name, ImageSource thumbnailSource) {
        this.name = name;
        this.thumbnailSource = thumbnailSource;
    }

    public AbstractItem(int nameRes, ImageSource thumbnailSource) {
        this.nameRes = nameRes;
        this.thumbnailSource = thumbnailSource;
    }

    protected AbstractItem(Parcel in) {
        name = in.readString();
        nameRes = in.readInt();
        thumbnailSource = in.readParcelable(ImageSource.class.getClassLoader());
    }

    /**
     * The text name wins; otherwise the string resource is resolved, and without either the name
     * is null.
     */
    public String getName() {
        if (name == null && nameRes != 0) {
            return ApplicationContextProvider.getAppResource().getString(nameRes);
        }
        return name;
    }

    public ImageSource getThumbnailSource() {
        return thumbnailSource;
    }

    /**
     * Items with a static thumbnail are drawn from their ImageSource; the others build their
     * bitmap in getThumbnailBitmap.
     */
    public boolean hasStaticThumbnail() {
        return true;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailSource != null ? thumbnailSource.getBitmap() : null;
    }

    public Bitmap getThumbnailBitmap(int maxWidth) {
        return thumbnailSource != null ? thumbnailSource.getBitmap(maxWidth, maxWidth, false) : null;
    }

    public abstract int getLayout();

    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    public boolean isSelectable() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(name);
        dest.writeInt(nameRes);
        dest.writeParcelable(thumbnailSource, flags);
    }
}
