/*
 * Abstract holder for a card layout's views and its CartItem2 variable. The constructor stores
 * each view passed in into a final field, and subclasses implement setItem and the binding pass.
 * It reserves three local observable-field slots in ViewDataBinding for those subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.cart.CartItem2;

public abstract class BaseCardBinding2 extends ViewDataBinding {

    // field
    public CartItem2 item;

    public final View line;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout root;

    public final AppCompatTextView titleView;

    /**
     * Both card halves share the ProductCardBase type, so which side is which follows only from
     * the constructor argument order.
     */
    public final ProductCardBase leftIcon;

    public final ProductCardBase rightIcon;

    public final ToolbarBinding7 displayView;

    public final AppCompatTextView labelAdiy;

    public final AppCompatTextView labelPreOrder;

    public final AppCompatTextView labelPlusSale;

    public final AppCompatTextView labelSale;

    public final AppCompatTextView labelYear;

    public final AppCompatTextView labelMonth;

    public final AppCompatTextView labelDay;

    public final AppCompatTextView labelPrice;

    public abstract void setItem(@Nullable CartItem2 item);

    public BaseCardBinding2(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View rootView, @NonNull ConstraintLayout rootLayout,
                            @NonNull ConstraintLayout root,
                            @NonNull AppCompatTextView titleView,
                            @NonNull View line,
                            @NonNull ProductCardBase leftIcon,
                            @NonNull ProductCardBase rightIcon,
                            @NonNull ToolbarBinding7 displayView, @NonNull AppCompatTextView labelAdiy,
                            @NonNull AppCompatTextView labelPreOrder, @NonNull AppCompatTextView labelPlusSale,
                            @NonNull AppCompatTextView labelSale, @NonNull AppCompatTextView labelYear,
                            @NonNull AppCompatTextView labelMonth, @NonNull AppCompatTextView labelDay,
                            @NonNull AppCompatTextView labelPrice) {
        // The 3 sizes ViewDataBinding's table of local field observers, so a subclass may register
        // observables only with ids 0 to 2.
        super(bindingComponent, rootView, 3);
        // Every view field is final and assigned once here, so a card's view set cannot change
        // after construction; nulls are not checked despite the @NonNull annotations.
        this.rootLayout = rootLayout;
        this.root = root;
        this.titleView = titleView;
        this.line = line;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.displayView = displayView;
        this.labelAdiy = labelAdiy;
        this.labelPreOrder = labelPreOrder;
        this.labelPlusSale = labelPlusSale;
        this.labelSale = labelSale;
        this.labelYear = labelYear;
        this.labelMonth = labelMonth;
        this.labelDay = labelDay;
        this.labelPrice = labelPrice;
    }

}
