/*
 * Abstract binding for a cart screen layout. It exposes the toolbar, item list, bundle info, price
 * and total rows, bottom bar and three included child bindings, all meant to be driven by one
 * CartViewModel passed to setViewModel. This class only stores the references handed to its
 * constructor and leaves the binding logic to a concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.cart.main.item.bundle.BundleInfoComponent;
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel;

public abstract class CartBinding extends ViewDataBinding {

    public final View bottomDivider;
    public final View topDivider;
    public final AppCompatTextView titleText;
    public final BundleInfoComponent bundleInfo;
    public final ConstraintLayout bottomBar;
    public final ConstraintLayout container;
    public final FrameLayout frameBottom;
    public final FrameLayout frameTop;
    public final ConstraintLayout summaryContainer;
    public final LinearLayoutCompat priceLayout;
    public final LinearLayoutCompat totalLayout;
    /**
     * Included layouts are held as their own bindings, so their views are reached through these
     * objects rather than through fields here.
     */
    public final ImageProgressTextBinding footerBinding;
    public final ItemSummaryBinding checkoutBinding;
    public final CartMainBinding emptyBinding;
    public final RecyclerView itemList;
    public final AppCompatTextView checkoutText;
    public final Toolbar toolbar;
    public final View shadow;
    /**
     * Holds the model once setViewModel stores it; null until then.
     */
    public CartViewModel mViewModel;
    /**
     * Arguments arrive in layout order, not field order, so callers must match this list exactly.
     * Swapping two arguments of the same type, such as the two dividers, the two frames or the two
     * linear layouts, would still compile but wire the wrong views.
     */
    public CartBinding(DataBindingComponent _bindingComponent, View _root, View topDivider, AppCompatTextView titleText, BundleInfoComponent bundleInfo, ConstraintLayout container, FrameLayout frameTop, FrameLayout frameBottom, ConstraintLayout summaryContainer, LinearLayoutCompat priceLayout, View bottomDivider, ImageProgressTextBinding footerBinding, ItemSummaryBinding checkoutBinding, CartMainBinding emptyBinding, LinearLayoutCompat totalLayout, RecyclerView itemList, Toolbar toolbar, AppCompatTextView checkoutText, View shadow, ConstraintLayout bottomBar) {
        // Reserves eight local observable slots for a subclass to register watched values from the
        // view model.
        super(_bindingComponent, _root, 0x8);
        this.topDivider = topDivider;
        this.titleText = titleText;
        this.bundleInfo = bundleInfo;
        this.container = container;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.summaryContainer = summaryContainer;
        this.priceLayout = priceLayout;
        this.bottomDivider = bottomDivider;
        this.footerBinding = footerBinding;
        this.checkoutBinding = checkoutBinding;
        this.emptyBinding = emptyBinding;
        this.totalLayout = totalLayout;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.checkoutText = checkoutText;
        this.shadow = shadow;
        this.bottomBar = bottomBar;
    }

    public abstract void setViewModel(@Nullable CartViewModel viewModel);

    public static final int DEFAULT_FLAGS = 0;

}
