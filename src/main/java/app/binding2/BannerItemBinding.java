/*
 * Abstract binding that holds an ArtistItemModel in bannerItem and leaves setBanner to subclasses;
 * it passes its local field count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.artist.item.ArtistItemModel;

public abstract class BannerItemBinding extends ViewDataBinding {
    public abstract void setBanner(ArtistItemModel item);

    public ArtistItemModel bannerItem;

    public BannerItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
