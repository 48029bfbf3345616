/*
 * Abstract data-binding base for the cart main screen. It stores references to nineteen views and
 * containers and one nested binding, all passed to its constructor, and exposes a CartViewModel
 * field for binding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel;

public abstract class CartMainBinding extends ViewDataBinding {

    /**
     * The view parameter is the layout root given to ViewDataBinding, while root is a separate
     * ConstraintLayout reference kept as a field.
     */
    public CartMainBinding(DataBindingComponent bindingComponent, View view,
        ConstraintLayout root,
        LinearLayoutCompat itemsContainer,
        FrameLayout bottomContainer,
        ConstraintLayout summaryContainer,
        ConstraintLayout couponContainer,
        ConstraintLayout paymentContainer,
        View divider,
        FlowLayout tagLayout,
        View separator,
        AppCompatImageView infoIcon,
        DetailItemBinding2 bannerBinding,
        AppCompatImageView thumbnailView,
        AppCompatTextView titleView,
        AppCompatTextView priceView,
        AppCompatTextView discountView,
        AppCompatTextView shippingView,
        AppCompatTextView totalView,
        AppCompatTextView quantityView,
        AppCompatTextView deliveryView,
        AppCompatTextView actionView) {
        // Fourteen local observable fields are reserved, so a subclass can register up to fourteen
        // observables through updateRegistration, with ids 0 to 13.
        super(bindingComponent, view, 14);
        this.root = root;
        this.itemsContainer = itemsContainer;
        this.bottomContainer = bottomContainer;
        this.summaryContainer = summaryContainer;
        this.couponContainer = couponContainer;
        this.paymentContainer = paymentContainer;
        this.divider = divider;
        this.tagLayout = tagLayout;
        this.separator = separator;
        this.infoIcon = infoIcon;
        // Unlike its neighbours, bannerBinding is a binding object rather than a view, so its own
        // views are reached through it.
        this.bannerBinding = bannerBinding;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.shippingView = shippingView;
        this.totalView = totalView;
        this.quantityView = quantityView;
        this.deliveryView = deliveryView;
        this.actionView = actionView;
    }

    public final ConstraintLayout root;
    public final LinearLayoutCompat itemsContainer;
    public final FrameLayout bottomContainer;
    public final ConstraintLayout summaryContainer;
    public final ConstraintLayout couponContainer;
    public final ConstraintLayout paymentContainer;
    public final View divider;
    public final FlowLayout tagLayout;
    public final View separator;
    public final AppCompatImageView infoIcon;
    public final DetailItemBinding2 bannerBinding;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView discountView;
    public final AppCompatTextView shippingView;
    public final AppCompatTextView totalView;
    public final AppCompatTextView quantityView;
    public final AppCompatTextView deliveryView;
    public final AppCompatTextView actionView;

    /**
     * Plain public field with no setter declared here; assigning it directly marks nothing dirty
     * in this class.
     */
    public CartViewModel viewModel;

}
