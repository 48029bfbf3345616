/*
 * Binds a coupon row of a checkout list from a DataItem: texts, visibility of optional rows,
 * enabled and selected styling, and a click handler. setItem, or setVariable with id 115, stores
 * the item and sets bit 0, and invalidateAll sets bit 1. executeBindings reads the item's fields
 * only when the item is non-null, derives visibility from text lengths and pushes every value to
 * the views when either bit is set. Clicks run one reused CouponAction, which either reports an
 * added entity or runs the item's callback and reports a selection event.
 */
package app.binding2;

import app.checkout.order.CouponItemAction;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.checkout.order.CheckoutAction;
import app.checkout.order.CheckoutEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.observer.ActionSupplier;
import coupons.DataItem;
import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.api.model.checkout.Coupon;
import textutils.TextBindingAdapter;

public final class CouponBinding2 extends BaseItemBinding2 {

    /**
     * Created lazily on the first non-null item and then reused; each pass repoints its item
     * field, so one listener object serves every item the row shows.
     */
    public CouponAction mAction;

    // bit 0: item set, bit 1: full rebind
    public long mDirtyFlags;

    public CouponBinding2(@NonNull DataBindingComponent bindingComponent,
                          @NonNull View root,
                          @NonNull LinearLayoutCompat listContainer, @NonNull AppCompatImageView imageView,
                          @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
                          @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView countView,
                          @NonNull View divider) {
        super(bindingComponent, root, listContainer, imageView, titleView, subtitleView, priceView, countView,
                divider);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    public final void setItem(@Nullable DataItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so a setItem during the pass schedules a new rebind
            // instead of being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataItem item = this.item;
        boolean couponVisibility = false;
        String priceText = null;
        String titleText = null;
        String subtitleText = null;
        CharSequence countText = null;
        CouponAction action = null;
        boolean priceVisibility = false;
        boolean subtitleVisibility = false;
        boolean countVisibility = false;
        boolean selected = false;
        boolean enabled = false;

        if ((dirtyFlags & 0x3L) != 0) {

            Coupon coupon = null;
            // A null item leaves every local at its default: null texts, hidden rows, disabled and
            // unselected views, and a null click action.
            if (item != null) {
                // read item.priceText
                priceText = item.priceText;
                // read item.titleText
                titleText = item.titleText;
                // read item.coupon
                coupon = item.coupon;
                // read item.subtitleText
                subtitleText = item.subtitleText;
                // read item.countText
                countText = item.countText;
                action = mAction;
                if (action == null) {
                    action = new CouponAction();
                    mAction = action;
                }
                // Repointing the shared action before it is attached makes a click act on the item
                // of the latest pass, not the one the row first showed.
                action.item = item;
                // read item.selected
                selected = item.selected;
                // read item.enabled
                enabled = item.enabled;
            }
            couponVisibility = coupon != null;
            // A row shows only for non-empty text: null and an empty string both give length 0, so
            // either hides priceView.
            priceVisibility = (priceText != null ? priceText.length() : 0) > 0;
            subtitleVisibility = (subtitleText != null ? subtitleText.length() : 0) > 0;
            countVisibility = (countText != null ? countText.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The container gets null as its third argument, while the image and text views get
            // the selected state.
            ViewBindingsKt.applyEnabledState(this.listContainer, enabled, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.listContainer, action);
            ViewBindingsKt.applyEnabledState(this.imageView, enabled, selected);
            TextBindingAdapter.setText(this.titleView, titleText);
            ViewBindingsKt.applyEnabledState(this.titleView, enabled, selected);
            TextBindingAdapter.setText(this.subtitleView, subtitleText);

            ViewBindingsKt.bindVisibility(this.subtitleView, subtitleVisibility);

            ViewBindingsKt.applyEnabledState(this.subtitleView, enabled, selected);
            TextBindingAdapter.setText(this.priceView, priceText);

            ViewBindingsKt.bindVisibility(this.priceView, priceVisibility);

            ViewBindingsKt.applyEnabledState(this.priceView, enabled, selected);
            TextBindingAdapter.setText(this.countView, countText);

            ViewBindingsKt.bindVisibility(this.countView, countVisibility);

            // The divider follows whether the item carries a coupon, not any of the text fields.
            ViewBindingsKt.bindVisibility(this.divider, couponVisibility);
        }
    }

    /**
     * Click handler passed as a Function0; it holds the item set by the latest binding pass and
     * returns null as its result.
     */
    public static final class CouponAction implements Function0 {

        public DataItem item;

        public CouponAction() {
        }


        @Override
        public final Object invoke() {
            DataItem dataItem = this.item;

            String uniqueKey = dataItem.uniqueKey;
            EntityEventListener listener = dataItem.eventListener;

            // A non-empty uniqueKey sends a CouponItemAction wrapping the whole item through
            // onEntityAdded; otherwise the optional clickCallback runs first and then a
            // CouponSelectEvent carrying only the coupon goes to onEntityUpdated.
            if (uniqueKey.length() > 0) {
                listener.onEntityAdded(new CheckoutAction.CouponItemAction(dataItem));
            } else {
                ActionSupplier supplier = dataItem.clickCallback;
                if (supplier != null) {
                    supplier.invoke();
                }
                listener.onEntityUpdated(new CheckoutEvent.CouponSelectEvent(dataItem.coupon));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((DataItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
