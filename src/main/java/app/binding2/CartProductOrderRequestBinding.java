/*
 * Binds one CartItemViewModel to a cart option row: title, price, quantity, notices, dividers, a
 * header include and a footer include. Its click targets send ShowOption, DeleteOption or
 * ChangeOption effects through the model's event notifier. setState stores the model and sets bit
 * 8, and invalidateAll sets bit 16. The model's selected ObservableBoolean, registered in local
 * slot 2, sets bit 4 when it changes. executeBindings snapshots and clears these bits, then
 * recomputes model-driven values when bit 8 or 16 is set, and the background and bottom divider
 * when any of the three is set. It applies the values and finally runs the footer and header
 * bindings.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.cart.bundle.BundleViewModel;
import app.cart.item.CartItemViewModel;
import product.card.binding.ProductCardState;
import drawables.DrawableUtils;
import app.cart2.CartEffect;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class CartProductOrderRequestBinding extends ItemDetailBinding {
    /**
     * 21 binding slots; two of them hold included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final AppCompatImageView sellerDividerView;
    public final View dividerView;
    public final ConstraintLayout orderLayout;
    /**
     * Pending-change bits, guarded by this object's lock. Bits 1, 2 and 4 come from local slots 0,
     * 1 and 2, bit 8 from setState and bit 16 from invalidateAll; larger bits are set only on the
     * local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final AppCompatTextView requestText;
    public final AppCompatTextView noticeText;
    public final ConstraintLayout bundleLayout;
    public final AppCompatImageView bundleThumbnail;
    public final AppCompatTextView bundleNameView;
    public final AppCompatTextView bundlePriceView;
    /**
     * The three listeners are created on the first bind with a non-null model and then kept; each
     * bind only points them at the current model, so the views keep the same listener objects.
     */
    public BundleClickListener bundleListener;
    public OrderClickListener orderListener;
    public CartClickListener cartListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        String[] layouts = {"layout_cart_product_order_request_item", "layout_cart_bundle_product_list_item"};
        // Both includes are children of the view in slot 1 and fill slots 19 and 20; the super
        // call casts slot 20 to RecyclerListTitleBindingBase and slot 19 to EditFieldBinding.
        CartProductOrderRequestBinding.sIncludes.setIncludes(1, layouts, new int[]{19, 20}, new int[]{R.layout.layout_cart_product_order_request_item, R.layout.layout_cart_bundle_product_list_item});
    }

    public CartProductOrderRequestBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the 21 slot objects that the private
        // constructor distributes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, CartProductOrderRequestBinding.sIncludes, null));
    }

    // The bound views are looked up once and shared by the base class and this class.
    private CartProductOrderRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[16], (View) bindings[17], (RecyclerListTitleBindingBase) bindings[20], (EditFieldBinding) bindings[19], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[14], (LinearLayoutCompat) bindings[1], (LinearLayoutCompat) bindings[8], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[13]);
        // Marks every bit while the views are wired; invalidateAll at the end of the constructor
        // overwrites this with 16.
        this.dirtyFlags = -1;
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        // Contained includes send their rebind requests through this binding.
        this.setContainedBinding(this.header);
        this.setContainedBinding(this.footer);

        this.icon.setTag(null);
        this.badge.setTag(null);
        this.infoRow.setTag(null);
        this.actionRow.setTag(null);
        this.orderLayout = (ConstraintLayout) bindings[0];
        this.orderLayout.setTag(null);
        this.sellerDividerView = (AppCompatImageView) bindings[10];
        this.sellerDividerView.setTag(null);
        this.requestText = (AppCompatTextView) bindings[11];
        this.requestText.setTag(null);
        this.noticeText = (AppCompatTextView) bindings[15];
        this.noticeText.setTag(null);
        this.dividerView = (View) bindings[18];
        this.dividerView.setTag(null);
        this.bundleLayout = (ConstraintLayout) bindings[2];
        this.bundleLayout.setTag(null);
        this.bundleThumbnail = (AppCompatImageView) bindings[5];
        this.bundleThumbnail.setTag(null);
        this.bundleNameView = (AppCompatTextView) bindings[7];
        this.bundleNameView.setTag(null);
        this.bundlePriceView = (AppCompatTextView) bindings[9];
        this.bundlePriceView.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.setRootTag(root);
        // Runs after every view field is assigned, so the first pass finds them all.
        this.invalidateAll();
    }


    @Override  // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override  // app.binding2.ItemDetailBinding
    public final void setState(CartItemViewModel cartItemViewModel) {
        // The model is stored before bit 8 is set, so the next pass reads this model.
        this.state = cartItemViewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Field id 0 on local slot 0 sets bit 1 and returns true so the library schedules a rebind;
     * other ids return false.
     */
    public final boolean onOrderFieldChanged(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same rule for local slot 1, marking bit 2.
     */
    public final boolean onBundleFieldChanged(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }
        }

        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes made during this pass set new
            // bits for another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CartItemViewModel cartItemViewModel = this.state;
        boolean topDividerVisible = true;
        boolean lastItem;
        boolean enabled;
        CharSequence notice;
        boolean bundleNameVisible;
        boolean isEnabled;
        String bundleName;
        Drawable background;
        CharSequence title;
        float enabledAlpha;
        boolean orderRequestVisible;
        boolean subtitleEnabled;
        String quantityText;
        CharSequence price;
        boolean badgeVisible;
        boolean showTopDivider;
        OrderClickListener orderClick;
        BundleClickListener bundleClick;
        String request;
        boolean showNotice;
        boolean selected;
        ProductCardState orderRequest;
        boolean editable;
        BundleViewModel bundle;
        boolean hasDivider;
        boolean requestVisible;
        boolean bundleVisible;
        boolean contentVisible;
        CartClickListener cartClick;
        float availableAlpha;
        // 28 is bits 4, 8 and 16: the selected observable, a new model or a full invalidation.
        // When none of them is set, the outer else branch leaves every value at its default.
        if((dirty & 28L) != 0L) {
            // 24 leaves out bit 4, so an observable-only change skips re-reading the model and
            // writing the model-driven views.
            long stateDirty = dirty & 24L;
            if(stateDirty != 0L) {
                int quantity;
                boolean hideBadge;
                boolean available;
                if(cartItemViewModel != null) {
                    subtitleEnabled = cartItemViewModel.getHasOption();
                    showNotice = cartItemViewModel.isShortageQuantity;
                    quantity = cartItemViewModel.getQuantity();
                    bundleClick = this.bundleListener;
                    if(bundleClick == null) {
                        bundleClick = new BundleClickListener();
                        this.bundleListener = bundleClick;
                    }

                    bundleClick.item = cartItemViewModel;
                    title = cartItemViewModel.getOptionText();
                    bundleName = cartItemViewModel.getBundleDiscountLabel().toString();
                    orderClick = this.orderListener;
                    if(orderClick == null) {
                        orderClick = new OrderClickListener();
                        this.orderListener = orderClick;
                    }

                    orderClick.item = cartItemViewModel;
                    bundle = cartItemViewModel.getOptionState();
                    selected = cartItemViewModel.isSelected();
                    cartClick = this.cartListener;
                    if(cartClick == null) {
                        cartClick = new CartClickListener();
                        this.cartListener = cartClick;
                    }

                    cartClick.item = cartItemViewModel;
                    orderRequest = cartItemViewModel.getCartItemState();
                    isEnabled = cartItemViewModel.isPurchasable();
                    editable = cartItemViewModel.isSelectable();
                    hideBadge = !cartItemViewModel.isDiscounted();
                    price = cartItemViewModel.getTotalPriceText();
                    available = cartItemViewModel.isAvailable();
                    notice = cartItemViewModel.getMessageShortageQuantity();
                    request = cartItemViewModel.getMessageChangeOption();
                    showTopDivider = cartItemViewModel.isExpanded();
                    // enabled and isEnabled both hold isPurchasable; enabled drives the quantity
                    // view and the alpha, while isEnabled drives the action row.
                    enabled = isEnabled;
                }
                else {
                    // A null model binds every value as empty, false, zero or null.
                    enabled = false;
                    showTopDivider = false;
                    editable = false;
                    orderRequest = null;
                    selected = false;
                    showNotice = false;
                    quantity = 0;
                    bundleClick = null;
                    subtitleEnabled = false;
                    title = null;
                    bundleName = null;
                    orderClick = null;
                    bundle = null;
                    isEnabled = false;
                    hideBadge = false;
                    cartClick = null;
                    available = false;
                    price = null;
                    request = null;
                    notice = null;
                }

                if(stateDirty != 0L) {
                    // Markers on the local copy of each choice: 1024 or 512 for purchasable, 65536
                    // or 32768 for available, and 4096 or 2048 for expanded.
                    dirty |= enabled ? 1024L : 512L;
                }

                if((dirty & 24L) != 0L) {
                    dirty |= available ? 65536L : 32768L;
                }

                if((dirty & 24L) != 0L) {
                    // Of these markers only 4096 is tested later, where it allows the top divider.
                    if(showTopDivider) {
                        dirty |= 4096L;
                    }
                    else {
                        dirty |= 2048L;
                    }
                }

                // The bundle content area is hidden while the shortage notice shows, and shown
                // otherwise.
                contentVisible = !showNotice;
                quantityText = String.valueOf(quantity);
                // The header include is shown only with a non-null option state, and the footer
                // only with a non-null cart item state.
                bundleVisible = bundle != null;
                orderRequestVisible = orderRequest != null;
                badgeVisible = !hideBadge;
                availableAlpha = 0.3f;
                // Example: an item that is not purchasable gets 0.3 alpha on the seller divider
                // and the quantity view, and one that is not available gets 0.3 on the title.
                enabledAlpha = enabled ? 1.0f : 0.3f;
                if(available) {
                    availableAlpha = 1.0f;
                }

                // A null or empty label or request hides its view, so an empty string is treated
                // like null.
                int bundleNameLength = bundleName != null ? bundleName.length() : 0;
                int requestLength = request != null ? request.length() : 0;
                bundleNameVisible = bundleNameLength > 0;
                requestVisible = requestLength > 0;
            }
            else {
                // Reached when only bit 4 is set; these defaults are never applied, because the
                // model-driven views are written only under mask 24.
                availableAlpha = 0.0f;
                enabledAlpha = 0.0f;
                enabled = false;
                showTopDivider = false;
                editable = false;
                selected = false;
                showNotice = false;
                contentVisible = false;
                quantityText = null;
                subtitleEnabled = false;
                bundleClick = null;
                title = null;
                bundleName = null;
                orderClick = null;
                bundle = null;
                orderRequest = null;
                isEnabled = false;
                badgeVisible = false;
                cartClick = null;
                bundleNameVisible = false;
                price = null;
                request = null;
                notice = null;
                bundleVisible = false;
                orderRequestVisible = false;
                requestVisible = false;
            }

            ObservableBoolean lastItemObservable;
            if(cartItemViewModel != null) {
                // Read on every pass with bit 4, 8 or 16, including observable-only passes,
                // because the background and bottom divider depend on these values.
                hasDivider = cartItemViewModel.isBundleActive();
                lastItemObservable = cartItemViewModel.getSelected();
            }
            else {
                lastItemObservable = null;
                hasDivider = false;
            }

            // Registers the observable in local slot 2, replacing any earlier one, so a change to
            // it calls onFieldChange with local id 2 and sets bit 4; passing null drops the
            // registration.
            this.updateRegistration(2, lastItemObservable);
            if((dirty & 28L) != 0L) {
                if(hasDivider) {
                    dirty |= 16384L;
                }
                else {
                    dirty |= 8192L;
                }
            }

            if(lastItemObservable != null) {
                lastItem = lastItemObservable.get();
            }
            else {
                lastItem = false;
            }

            if((dirty & 28L) != 0L) {
                // Bits 256 or 128 record the observable's current value on the local copy.
                dirty |= lastItem ? 256L : 128L;
            }

            // When the observable is true, the row gets the drawable with rounded bottom corners;
            // otherwise it gets the side-stroke drawable.
            if(lastItem) {
                background = DrawableUtils.getDrawable(this.orderLayout.getContext(), R.drawable.rectangle_solid_white_stroke_e1e1e1_bottom_corner_12dp);
            }
            else {
                background = DrawableUtils.getDrawable(this.orderLayout.getContext(), R.drawable.rectangle_solid_white_stroke_e1e1e1_side);
            }
        }
        else {
            // With no relevant bit set, neither the model-driven views nor the background are
            // written below.
            enabledAlpha = 0.0f;
            availableAlpha = 0.0f;
            title = null;
            bundleName = null;
            notice = null;
            orderClick = null;
            bundle = null;
            orderRequest = null;
            selected = false;
            cartClick = null;
            price = null;
            quantityText = null;
            request = null;
            bundleClick = null;
            enabled = false;
            showTopDivider = false;
            editable = false;
            isEnabled = false;
            badgeVisible = false;
            showNotice = false;
            bundleNameVisible = false;
            contentVisible = false;
            subtitleEnabled = false;
            background = null;
            bundleVisible = false;
            orderRequestVisible = false;
            requestVisible = false;
            hasDivider = false;
            lastItem = false;
        }

        // Combined with the check after the group step, the divider shows only when the bundle is
        // active and the observable is false. Example: an active bundle with false shows it, and
        // with true hides it.
        boolean dividerVisible = (dirty & 16384L) != 0L ? !lastItem : false;
        long groupDirty = dirty & 4096L;
        boolean expanded;
        if(groupDirty != 0L) {
            CartItemViewModel group;
            if(cartItemViewModel != null) {
                group = cartItemViewModel;
            }
            else {
                group = null;
            }

            boolean collapsed;
            if(group != null) {
                // group is the same model, so collapsed is the inverse of isExpanded and expanded
                // equals it.
                collapsed = !group.isExpanded();
            }
            else {
                collapsed = false;
            }

            expanded = !collapsed;
            if(groupDirty != 0L) {
                if(!collapsed) {
                    dirty |= 64L;
                }
                else {
                    dirty |= 32L;
                }
            }
        }
        else {
            expanded = false;
        }

        boolean backgroundDirty = (dirty & 28L) != 0L;
        if(!backgroundDirty || !hasDivider) {
            dividerVisible = false;
        }

        boolean notFirstInGroup = (dirty & 32L) != 0L; // isFirstInGroup: the option row model keeps no group order (GUESS: never first)
        // Trace: when isExpanded is true, bit 4096 is set, expanded stays true and
        // topDividerVisible keeps its initial true. When it is false, bit 2048 is set instead and
        // the else clears the flag, so the top divider follows isExpanded.
        if((dirty & 4096L) != 0L) {
            if(!expanded) {
                topDividerVisible = notFirstInGroup;
            }
        }
        else {
            topDividerVisible = false;
        }

        long modelDirty = dirty & 24L;
        // An observable-only pass clears the flag here, and on such a pass the view is not written
        // anyway.
        if(modelDirty == 0L || !showTopDivider) {
            topDividerVisible = false;
        }

        // Model-driven views are written only after a new model or a full invalidation.
        if(modelDirty != 0L) {
            ViewBindingsKt.setVisible(this.topDivider, topDividerVisible);
            ViewBindingsKt.setVisible(this.bottomDivider, hasDivider);
            this.header.setViewModel(bundle);
            ViewBindingsKt.setVisible(this.header.getRoot(), bundleVisible);
            this.footer.setItem(orderRequest);
            ViewBindingsKt.setVisible(this.footer.getRoot(), orderRequestVisible);
            // The icon and thumbnail send DeleteOption, the action row and quantity view send
            // ChangeOption, and the subtitle sends ShowOption.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.icon, cartClick);
            ViewBindingsKt.setVisible(this.badge, badgeVisible);
            this.actionRow.setSelected(selected);
            ViewBindingsKt.setVisible(this.actionRow, editable);
            ViewBindingsKt.setEnabled(this.actionRow, isEnabled, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionRow, orderClick);
            this.requestText.setText(request);
            ViewBindingsKt.setVisible(this.requestText, requestVisible);
            TextBindingAdapter.setTextValue(this.noticeText, notice);
            ViewBindingsKt.setVisible(this.noticeText, showNotice);
            ViewBindingsKt.setVisible(this.bundleLayout, contentVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.bundleThumbnail, cartClick);
            this.bundleNameView.setText(bundleName);
            ViewBindingsKt.setVisible(this.bundleNameView, bundleNameVisible);
            TextBindingAdapter.setTextValue(this.bundlePriceView, quantityText);
            ViewBindingsKt.setVisible(this.bundlePriceView, editable);
            ViewBindingsKt.setEnabled(this.bundlePriceView, enabled, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.bundlePriceView, orderClick);
            TextBindingAdapter.setTextValue(this.priceText, price);
            ViewBindingsKt.setVisible(this.subtitleText, editable);
            ViewBindingsKt.setEnabled(this.subtitleText, subtitleEnabled, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.subtitleText, bundleClick);
            TextBindingAdapter.setTextValue(this.titleText, title);
            // The count text shows the same shortage message as the notice text.
            TextBindingAdapter.setTextValue(this.countText, notice);
            // View.setAlpha exists from API 11, so the alpha writes are gated on the build SDK
            // level.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.sellerDividerView.setAlpha(enabledAlpha);
                this.bundlePriceView.setAlpha(enabledAlpha);
                this.titleText.setAlpha(availableAlpha);
            }
        }

        // The background and the bottom divider are also refreshed on observable-only passes.
        if(backgroundDirty) {
            this.orderLayout.setBackground(background);
            ViewBindingsKt.setVisible(this.dividerView, dividerVisible);
        }

        // Runs the includes' pending bindings after their values are set above.
        executeBindingsOn(this.footer);
        executeBindingsOn(this.header);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then the footer and header includes.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.footer.hasPendingBindings()) {
            return true;
        }

        if(this.header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 16, which enters both recompute branches of
            // executeBindings.
            this.dirtyFlags = 16L;
        }

        this.footer.invalidateAll();
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onOrderFieldChanged(fieldId);
            }
            case 1: {
                return this.onBundleFieldChanged(fieldId);
            }
            case 2: {
                // Local slot 2 is the selected observable registered in executeBindings, and field
                // id 0 sets bit 4.
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                        return true;
                    }
                }

                return false;
            }
        }

        return false;
    }

    public static final class BundleClickListener implements Function0 {
        public CartItemViewModel item;

        @Override  // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Reads the model at click time and sends ShowOption for it.
            CartItemViewModel cartItemViewModel = this.item;
            cartItemViewModel.getEventNotifier().onEntityUpdated(new CartEffect.ShowOption(cartItemViewModel));
            return null;
        }
    }

    public static final class CartClickListener implements Function0 {
        public CartItemViewModel item;

        @Override  // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Reads the model at click time and sends DeleteOption for it.
            CartItemViewModel cartItemViewModel = this.item;
            cartItemViewModel.getEventNotifier().onEntityUpdated(new CartEffect.DeleteOption(cartItemViewModel));
            return null;
        }
    }

    public static final class OrderClickListener implements Function0 {
        public CartItemViewModel item;

        @Override  // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Reads the model at click time and sends ChangeOption for it.
            CartItemViewModel cartItemViewModel = this.item;
            cartItemViewModel.getEventNotifier().onEntityUpdated(new CartEffect.ChangeOption(cartItemViewModel));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; the value is cast to CartItemViewModel and passed to setState.
        if (115 == variableId) {
            setState((CartItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
