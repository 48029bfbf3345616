/*
 * Abstract binding for a comment input row. It holds a button, a frame container, an edit text, a
 * clear icon and a divider, with a ProductDetailCommentInputItemViewModel applied through
 * setState.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.productdetail.ProductDetailCommentInputItemViewModel;

public abstract class FormBinding extends ViewDataBinding {
    public ProductDetailCommentInputItemViewModel state;
    public final AppCompatButton button;
    public final FrameLayout container;
    public final AppCompatEditText input;
    public final AppCompatImageView clearIcon;
    public final View divider;

    public FormBinding(DataBindingComponent bindingComponent, View view, AppCompatButton button, FrameLayout container, AppCompatEditText input, AppCompatImageView clearIcon,
            View divider) {
        // Reserves two local observable field slots, so subclasses can watch up to two observables
        // with ids 0 and 1.
        super(bindingComponent, view, 2);
        this.button = button;
        this.container = container;
        this.input = input;
        this.clearIcon = clearIcon;
        this.divider = divider;
    }

    /**
     * Implementations receive the input item model that drives the row's views.
     */
    public abstract void setState(ProductDetailCommentInputItemViewModel state);

}
