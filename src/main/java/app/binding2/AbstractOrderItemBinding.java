/*
 * Declares the base binding for a layout with three icons, two text views and a divider, and
 * leaves subclasses to apply an InAppMessagePopupViewModel through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inappmessage.InAppMessagePopupViewModel;

public abstract class AbstractOrderItemBinding extends ViewDataBinding {
    public static final int NONE;
    public InAppMessagePopupViewModel viewModel;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final View divider;

    static {
        NONE = 0;
    }

    public AbstractOrderItemBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView firstIcon, AppCompatImageView firstIcon1, AppCompatImageView thirdIcon, AppCompatTextView primaryText, AppCompatTextView secondaryText, View divider) {
        // The 0 is the local field count given to ViewDataBinding, so no observables are tracked
        // at this level.
        super(_bindingComponent, _root, 0);
        this.firstIcon = firstIcon;
        // The parameter named firstIcon1 is stored as secondIcon, so callers pass the icons in
        // first, second, third order.
        this.secondIcon = firstIcon1;
        this.thirdIcon = thirdIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.divider = divider;
    }

    public abstract void setViewModel(InAppMessagePopupViewModel value);
}
