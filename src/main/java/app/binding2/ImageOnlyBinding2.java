/*
 * Declares a layout binding holding a single image view, bound to a BriveLorCategoryItem through
 * the setViewModel of the implementing class.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.discovery.BriveLorCategoryItem;

public abstract class ImageOnlyBinding2 extends ViewDataBinding {
    public BriveLorCategoryItem viewModel;

    public final AppCompatImageView imageView;

    public ImageOnlyBinding2(DataBindingComponent bindingComponent, View rootView, AppCompatImageView imageView) {
        // One observable slot is reserved.
        super(bindingComponent, rootView, 1);
        this.imageView = imageView;
    }

    public abstract void setViewModel(BriveLorCategoryItem paramBriveLorCategoryItem);
}
