/*
 * Base data binding for an icon with a label and a message text, keeping a ProductItem2 view model
 * that a subclass binds through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import shop.ProductItem2;

public abstract class ItemCardBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelText;
    public final AppCompatTextView messageText;
    public ProductItem2 finalViewModel;

    public ItemCardBindingBase(final View view, final AppCompatImageView iconView, final AppCompatTextView labelText, final AppCompatTextView messageText, final androidx.databinding.DataBindingComponent bindingComponent) {
        // Zero local observable fields are reserved, so a subclass here has no slots for
        // updateRegistration.
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.labelText = labelText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(final ProductItem2 p0);
}
