/*
 * Holds the views of a purchase-option row bound to a PurchaseOptionViewModel: two
 * ConstraintLayouts, a divider, an icon, a nested ActionSheetBinding, and price, stock and name
 * texts. The constructor stores each argument in the field of the same name.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;

public abstract class PurchaseOptionBinding extends ViewDataBinding {
    /**
     * Public and non-final, so code can read or assign it without going through setViewModel.
     */
    public PurchaseOptionViewModel viewModel;

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final AppCompatImageView iconImage;
    /**
     * An included layout is held as its own binding, so its inner views are reached through
     * optionItem.
     */
    public final ActionSheetBinding optionItem;
    public final AppCompatTextView priceText;
    public final AppCompatTextView stockText;
    public final AppCompatTextView nameText;

    public PurchaseOptionBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            View divider,
            AppCompatImageView iconImage,
            ActionSheetBinding optionItem,
            AppCompatTextView priceText,
            AppCompatTextView stockText,
            AppCompatTextView nameText
    ) {
        // The base class tracks nine observable local fields for this binding.
        super(bindingComponent, root, 9);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.iconImage = iconImage;
        this.optionItem = optionItem;
        this.priceText = priceText;
        this.stockText = stockText;
        this.nameText = nameText;
    }

    public abstract void setViewModel(PurchaseOptionViewModel viewModel);
}
