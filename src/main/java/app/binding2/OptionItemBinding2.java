/*
 * Declares an abstract data binding for an option row with title, subtitle, price and badge texts
 * between top and bottom dividers, bound to a ProductPromotionItemViewModel through setOption. The
 * constructor stores the six views, and a concrete subclass supplies the binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import productpromotion.ProductPromotionItemViewModel;

public abstract class OptionItemBinding2 extends ViewDataBinding {

    public ProductPromotionItemViewModel option;

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView badgeView;
    public final View topDivider;
    public final View bottomDivider;

    public OptionItemBinding2(final DataBindingComponent component, final View rootView, final AppCompatTextView titleView,
                              final AppCompatTextView subtitleView, final AppCompatTextView priceView, final AppCompatTextView badgeView,
                              final View topDivider, final View bottomDivider) {
        // Reserves one observable field slot in the base binding, which a subclass can use to
        // observe part of the option.
        super(component, rootView, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setOption(ProductPromotionItemViewModel option);

}
