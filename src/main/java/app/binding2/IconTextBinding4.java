/*
 * Abstract data-binding base for a row made of a constraint layout, an icon image and a title
 * text. A concrete subclass fills the viewModel field through setViewModel and binds the three
 * view references that this constructor stores.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stamp.banner.ImpressionItemState;

public abstract class IconTextBinding4 extends ViewDataBinding {
    public ImpressionItemState viewModel;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;

    public IconTextBinding4(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView titleText) {
        // The 2 sizes the table of observable local fields that a subclass can register through
        // updateRegistration.
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
    public abstract void setViewModel(ImpressionItemState viewModel);
}
