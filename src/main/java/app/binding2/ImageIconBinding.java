/*
 * Abstract binding for a single icon image and the MenuItemViewModel that subclasses store through
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.myinfo.menu.MenuItemViewModel;

public abstract class ImageIconBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public MenuItemViewModel item;

    public abstract void setItem( MenuItemViewModel menuItemViewModel);

    public ImageIconBinding(DataBindingComponent bindingComponent, View view, final AppCompatImageView imageView) {
        // Declares three observed local fields to ViewDataBinding.
        super(bindingComponent, view, 3);
        this.icon = imageView;
    }
}
