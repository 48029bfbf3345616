/*
 * Abstract binding for a category shop list row with an image and a label. A subclass implements
 * setViewModel for the CategoryShopListItem, and no local field ids are reserved (count 0).
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.category.shop2.CategoryShopListItem;

public abstract class ImageTextBinding8 extends ViewDataBinding {
    public final AppCompatImageView image;
    public final AppCompatTextView label;
    public CategoryShopListItem viewModel;

    /**
     * Here the binding component is the last parameter, although it is still passed first to the
     * base class.
     */
    public ImageTextBinding8(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, DataBindingComponent f_2Var) {
        super(f_2Var, view, 0);
        this.image = appCompatImageView;
        this.label = appCompatTextView;
    }

    public abstract void setViewModel(CategoryShopListItem categoryShopListItem);
}
