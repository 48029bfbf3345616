// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * An item identified by a string id, usually the id of the asset it shows; DataSourceIdItemList
 * indexes its items by this id.
 */
public abstract class AbstractIdItem extends AbstractItem {
    protected String id;
    protected boolean isDirty = false;

    public AbstractIdItem(String id) {
        super();
        this.id = id;
    }

    public AbstractIdItem(String id, int nameRes) {
        super(nameRes);
        this.id = id;
    }

    public AbstractIdItem(String id, String name) {
        super(name);
        this.id = id;
    }

    public AbstractIdItem(String id, int nameRes, ImageSource thumbnailSource) {
        super(nameRes, thumbnailSource);
        this.id = id;
    }

    public AbstractIdItem(String id, String name, ImageSource thumbnailSource) {
        super(name, thumbnailSource);
        this.id = id;
    }

    protected AbstractIdItem(Parcel in) {
        super(in);
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    /**
     * The asset of the given map that has this item's id, or null if the map has none.
     */
    public <T extends AbstractAsset> T getData(ConfigMap<T> configMap) {
        return configMap.get(id);
    }

    /**
     * A dirty item has to be bound again by its view holder.
     */
    public boolean isDirty() {
        return isDirty;
    }

    public void setDirtyFlag(boolean isDirty) {
        this.isDirty = isDirty;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }
}
