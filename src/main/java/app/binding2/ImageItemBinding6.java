/*
 * Abstract data-binding base for one icon view bound to a ProfileImageItem through an abstract
 * setItem that a concrete binding implements; it reserves no local observable fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import profileimage.ProfileImageItem;

public abstract class ImageItemBinding6 extends ViewDataBinding {

    public ImageItemBinding6(DataBindingComponent bindingComponent, View root,
        AppCompatImageView iconView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
    }

    public final AppCompatImageView iconView;

    public abstract void setItem(ProfileImageItem Item);

    public ProfileImageItem item;

}
