/*
 * Abstract data-binding base for a single icon view bound to an AdData value; the abstract
 * setImage is left to the concrete binding, and no observable fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ad.AdData;

public abstract class IconItemBinding extends ViewDataBinding {

    public IconItemBinding(DataBindingComponent bindingComponent, View root,
        AppCompatImageView iconView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
    }

    public final AppCompatImageView iconView;

    public abstract void setImage(AdData Image);

    public AdData image;

}
