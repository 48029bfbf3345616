/*
 * Concrete binding that turns a PriceSummaryItem into the checkout price section: a checkbox-style
 * icon for the selected state, a price text, a tag row whose visibility follows the amount, a
 * price info list and a clickable badge. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind; executeBindings later reads and clears those bits and updates
 * just the views whose inputs changed. The item's animatedAmount and selected observables are
 * registered as local fields 0 and 1, so their changes return through onFieldChange. Clicks run
 * ToggleAction and EventAction, which update the item and report CheckoutEvents to its orderInfo.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.order.CheckoutEvent;
import app.checkout.price.PriceSummaryItem;
import app.product.summary.ProductSummary;
import checkout.price.CheckoutPriceInfoKt;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * SelectableItemBinding binding.
 */
public final class SelectableItemBinding2 extends BaseListBinding {

    /**
     * Maps view ids that mapBindings should collect into the bindings array, even without a
     * binding tag, to their array slot.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();

        viewIndexMap.put(R.id.userTitleLayout, 6);
    }

    /**
     * Cached badge click handler, created on the first bind with a non-null item and then reused
     * with only its model replaced.
     */
    public EventAction eventAction;

    /**
     * Cached tag row click handler, reused the same way as eventAction.
     */
    public ToggleAction toggleAction;

    // 0x1: animated amount changed, 0x2: selected state changed, 0x4: item set, 0x8: full rebind
    public long dirtyFlags;

    /**
     * Forwards the resolved views to BaseListBinding.
     */
    public SelectableItemBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView iconView, AppCompatImageView badgeView, LinearLayoutCompat tagLayout, RecyclerView recyclerView, AppCompatTextView emptyView) {
        super(bindingComponent, root, iconView, badgeView, tagLayout, recyclerView, emptyView);
    }

    /** Binds layout_checkout_price_info (the checkout's price section). */
    public SelectableItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a seven-slot array from binding tags
        // and viewIndexMap. The private constructor then casts the slots to view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private SelectableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 must hold views of exactly these types, or the casts throw
        // ClassCastException.
        this(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
                (LinearLayoutCompat) bindings[3], (RecyclerView) bindings[4], (AppCompatTextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // The tags used to locate views, including the one on slot 0, are cleared once the views
        // are held in fields.
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.tagLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Sets the full rebind bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Stores the item, sets bit 0x4 under the lock, announces variable id 115 and schedules a
     * rebind. The views change only when executeBindings runs, not during this call.
     */
    @Override
    public final void setItem(PriceSummaryItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Handles changes from the animatedAmount observable (local field 0). A fieldId of 0 means the
     * whole observable changed, so bit 0x1 is set and true tells the base class to rebind. Any
     * other fieldId is ignored.
     */
    public final boolean markPriceDirty(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each view update is guarded by the dirty bits that feed it: 0xc (item or full rebind) for
     * click handlers, tag row and price list; 0xd (plus animated amount) for the price text; 0xe
     * (plus selected) for the checkbox drawable; and 0x8 alone for the spacing decoration.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means changes that arrive during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PriceSummaryItem item = this.item;
        boolean hasPrice = false;
        boolean selected = false;
        ObservableBoolean observableSelected = null;
        Drawable checkboxDrawable = null;
        ToggleAction toggleAction;
        List<ProductSummary> priceSummaryItemPriceInfoList;
        EventAction eventAction;
        String priceText;

        if ((dirtyFlags & 0xfL) != 0L) {
            boolean priceGreaterThan0;

            if ((dirtyFlags & 0xcL) != 0L) {
                double amount;
                if (item != null) {
                    toggleAction = this.toggleAction;
                    // One handler instance is reused across rebinds and only its model is
                    // retargeted, so no new listener object is made per bind.
                    if (toggleAction == null) {
                        toggleAction = new ToggleAction();
                        this.toggleAction = toggleAction;
                    }
                    toggleAction.model = item;
                    // read item.amount
                    amount = item.amount;
                    // read item.priceInfoList
                    priceSummaryItemPriceInfoList = item.priceInfoList;

                    eventAction = this.eventAction;
                    if (eventAction == null) {
                        eventAction = new EventAction();
                        this.eventAction = eventAction;
                    }
                    eventAction.model = item;
                } else {
                    // With a null item, the handlers and price list are null and amount falls back
                    // to 0.0, so hasPrice ends false and the click listeners receive null.
                    toggleAction = null;
                    priceSummaryItemPriceInfoList = null;
                    eventAction = null;
                    amount = 0.0;
                }
                // item.amount greater than 0.0
                priceGreaterThan0 = amount > 0.0;
            } else {
                // These defaults are never applied, because the 0xc block below is skipped when
                // these bits are clear.
                priceGreaterThan0 = false;
                toggleAction = null;
                priceSummaryItemPriceInfoList = null;
                eventAction = null;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableDouble observableAnimatedAmount;
                if (item != null) {
                    // read item.animatedAmount
                    observableAnimatedAmount = item.animatedAmount;
                } else {
                    observableAnimatedAmount = null;
                }
                // Registers animatedAmount as local field 0 so its changes reach markPriceDirty,
                // replacing any earlier registration. Passing null drops the listener.
                updateRegistration(0, observableAnimatedAmount);

                // A null observable shows a price of 0.
                double animatedAmount = observableAnimatedAmount != null ? observableAnimatedAmount.get() : 0.0;

                // The amount is truncated to a whole number before formatting, for example 12900.9
                // becomes 12900. The formatted value is then inserted into the
                // format_price_and_currency_unit string resource.
                priceText = String.format(this.emptyView.getResources().getString(R.string.format_price_and_currency_unit), IDusCommonUtil.formatPrice((long) animatedAmount));
            } else {
                priceText = null;
            }
            long selectedFlags = dirtyFlags & 0xeL;
            if (selectedFlags != 0L) {
                if (item != null) {
                    // read item.selected
                    observableSelected = item.selected;
                }

                // Registers item.selected as local field 1 so toggling it reaches
                // onChangeItemSelected and sets bit 0x2.
                updateRegistration(1, observableSelected);

                if (observableSelected != null) {
                    // read item.selected.get()
                    selected = observableSelected.get();
                }
                if (selectedFlags != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // Picks ic_checkbox_active when selected is true and ic_checkbox otherwise.
                // selected stays false when the item or its observable is null.
                checkboxDrawable = DrawableUtils.getDrawable(iconView.getContext(), (selected) ? R.drawable.ic_checkbox_active : R.drawable.ic_checkbox);
            }
            hasPrice = priceGreaterThan0;
        } else {
            toggleAction = null;
            priceText = null;
            priceSummaryItemPriceInfoList = null;
            eventAction = null;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.iconView.setBackground(checkboxDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, badgeView, eventAction);
            // hasPrice is true only when item.amount is above 0.0. For example, 3000.0 gives true,
            // while 0.0, a negative amount or a null item gives false.
            ViewBindingsKt.bindVisibility(tagLayout, hasPrice);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, tagLayout, toggleAction);
            CheckoutPriceInfoKt.bindPriceInfo(recyclerView, priceSummaryItemPriceInfoList);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            RecyclerView recyclerView = this.recyclerView;
            // Runs only under bit 0x8, which invalidateAll sets, so item and observable changes do
            // not add the decoration again.
            ViewBindingsKt.addSpacingDecoration(recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_12));
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextBindingAdapter.setText(this.emptyView, priceText);
        }
    }

    /**
     * Reports pending work whenever any dirty bit is set, including a requested full rebind.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the bits is enough, because 0x8 is part of every mask in executeBindings,
            // so the next pass refreshes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Routes observable callbacks by the slot they were registered in: 0 is item.animatedAmount
     * and 1 is item.selected. The return value tells the base class whether to schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return markPriceDirty(fieldId);
            }
            case 1: {
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemSelected(ObservableBoolean itemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Badge click handler that sends RetryEvent to the item's orderInfo. invoke reads model
     * without a null check, so it relies on executeBindings attaching it only while a non-null
     * item is bound.
     */
    public static final class EventAction implements Function0 {
        public PriceSummaryItem model;

        @Override
        public final Object invoke() {
            model.orderInfo.onEntityUpdated(CheckoutEvent.RetryEvent.INSTANCE);
            return null;
        }
    }

    /**
     * Tag row click handler. Example with discount 1000.0 and amount 500.0: from unselected, a
     * click sets selected true, sets animatedAmount to 1500.0 and sends AmountEvent(500.0). A
     * second click sets selected false, sets animatedAmount to 1000.0 and sends AmountEvent(0.0).
     */
    public static final class ToggleAction implements Function0 {
        public PriceSummaryItem model;

        @Override
        public final Object invoke() {
            PriceSummaryItem item = model;
            ObservableBoolean observableSelected = item.selected;
            double amount = item.amount;
            // Flipping comes first because the branch and the event below both read the new state.
            // Each set that changes a value notifies this binding through local fields 1 and 0,
            // setting bits 0x2 and 0x1 for the next pass.
            observableSelected.set(!observableSelected.get());
            double discount = item.discount;
            ObservableDouble observableItemAnimatedAmount = item.animatedAmount;
            // selected ? (discount + amount) : discount
            if (item.selected.get()) {
                observableItemAnimatedAmount.set(discount + amount);
            } else {
                observableItemAnimatedAmount.set(discount);
            }
            item.orderInfo.onEntityUpdated(new CheckoutEvent.AmountEvent(!observableSelected.get() ? 0.0 : amount));
            return null;
        }
    }

    /**
     * Accepts only variable id 115, the id setItem announces. Any other id returns false, so the
     * caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((PriceSummaryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
