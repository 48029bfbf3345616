/*
 * Abstract data-binding base storing a FlowLayout and three text views, with a DiscountPriceState
 * item that subclasses bind through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import price.DiscountPriceState;

public abstract class ProductCardBase extends ViewDataBinding {

    public DiscountPriceState item;

    public final FlowLayout badgeLayout;

    public final AppCompatTextView firstTextView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    public ProductCardBase(DataBindingComponent bindingComponent, View view, FlowLayout flowLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        // A local field count of 0 means this base reserves no observable field slots.
        super(bindingComponent, view, 0);
        this.badgeLayout = flowLayout;
        // The fields are final and assigned only here, so subclasses supply these views solely
        // through this constructor, with the text views kept in argument order.
        this.firstTextView = appCompatTextView;
        this.secondTextView = appCompatTextView2;
        this.thirdTextView = appCompatTextView3;
    }

    public abstract void setItem(DiscountPriceState discountPriceState);
}
