/*
 * Declares an abstract data binding for a promotion with title, subtitle, price, original price
 * and discount texts plus a divider, bound to a PreviewState through setPromo, which a concrete
 * subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notice3.PreviewState;

public abstract class PromoBinding extends ViewDataBinding {

    public PreviewState promo;

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView originalPriceView;
    public final AppCompatTextView discountView;
    public final View divider;

    /**
     * The divider arrives as the second argument, named view, and the binding component comes
     * last, so callers must follow this order.
     */
    public PromoBinding(final View rootView, final View view, final AppCompatTextView titleView,
                        final AppCompatTextView subtitleView, final AppCompatTextView priceView,
                        final AppCompatTextView originalPriceView, final AppCompatTextView discountView, final DataBindingComponent component) {
        // Reserves one observable field slot in the base binding.
        super(component, rootView, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.discountView = discountView;
        // The generic view parameter becomes the divider field.
        this.divider = view;
    }

    public abstract void setPromo(PreviewState promo);

}
