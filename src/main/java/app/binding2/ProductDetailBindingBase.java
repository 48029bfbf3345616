/*
 * Abstract binding base for a product detail layout. It holds a cart button, a divider, left and
 * right containers, an icon, an option list, a price text and an included FlowCardBinding, plus a
 * ProductDetailViewModel slot that subclasses fill through setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel;

public abstract class ProductDetailBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatButton cartButton;
    public final View divider;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    /**
     * This base only stores the included layout's binding; nothing here binds or executes it.
     */
    public final FlowCardBinding includedCard;
    public final AppCompatImageView iconView;
    public final LinearLayoutCompat optionList;
    public final AppCompatTextView priceView;

    public ProductDetailViewModel viewModel;

    public abstract void setViewModel(ProductDetailViewModel viewModel);

    public ProductDetailBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton cartButton, View divider, FrameLayout leftContainer, FrameLayout rightContainer, FlowCardBinding includedCard, AppCompatImageView iconView, LinearLayoutCompat optionList, AppCompatTextView priceView) {
        // Reserves 11 observable local field slots, so a subclass's onFieldChange can receive
        // local field ids 0 to 10.
        super(bindingComponent, root, 11);
        this.cartButton = cartButton;
        this.divider = divider;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.includedCard = includedCard;
        this.iconView = iconView;
        this.optionList = optionList;
        this.priceView = priceView;
    }
}
