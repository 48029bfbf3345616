/*
 * Abstract binding for a coupon row made of an included ActionSheetBinding header and a divider
 * view, with the ProductCouponItemViewModel that subclasses set through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.coupon.ProductCouponItemViewModel;

public abstract class HeaderDividerBinding extends ViewDataBinding {
    public final ActionSheetBinding header;
    public final View divider;
    public ProductCouponItemViewModel viewModel;

    public abstract void setViewModel( ProductCouponItemViewModel productCouponItemViewModel);

    public HeaderDividerBinding(DataBindingComponent bindingComponent, View view, ActionSheetBinding header, View divider) {
        // Declares one observed local field to ViewDataBinding.
        super(bindingComponent, view, 1);
        this.header = header;
        this.divider = divider;
    }
}
