/*
 * Abstract binding holding one AppCompatImageView and a BannerListItem item; subclasses implement
 * setItem, and no observable fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner4.BannerListItem;

public abstract class ImageItemBinding8 extends ViewDataBinding {

    public final AppCompatImageView image;

    public BannerListItem mItem;

    public ImageItemBinding8(DataBindingComponent component, View root_, AppCompatImageView image) {
        super(component, root_, 0);
        this.image = image;
    }

    public abstract void setItem(BannerListItem item);

}
