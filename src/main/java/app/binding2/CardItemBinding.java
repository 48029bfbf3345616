/*
 * Abstract data binding for a layout with a root ConstraintLayout, an icon image and a title text,
 * bound to a BundleProductItem through a subclass's setItem; the constructor only stores the views
 * it is handed.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bundle.BundleProductItem;

public abstract class CardItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;

    public BundleProductItem mItem;

    public CardItemBinding(DataBindingComponent component, View root_, ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView titleText) {
        // Zero is the count of observable fields this binding tracks, so no change listeners are
        // registered at this level.
        super(component, root_, 0);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setItem(BundleProductItem item);

}
