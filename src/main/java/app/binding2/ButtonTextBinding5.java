/*
 * Binds a ReviewMoreItem to a single button: the text comes from getReviewAllButtonText, and a
 * click sends a ReviewMoreClick entity to the item's event notifier. setItem and setVariable store
 * the item, set dirty bit 1 and request a rebind, while invalidateAll sets bit 2. executeBindings
 * then takes and clears the flags under the lock and writes the text and click listener if either
 * bit is set. One ClickAction instance is created on first use and re-pointed at the current item
 * on each bind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;
import app.product.review.ReviewMoreItem;
import detailevent.ReviewEntity;

public final class ButtonTextBinding5 extends ButtonItemBinding {
    /**
     * The listener that is handed to the button. invoke reads item at click time, so
     * executeBindings must assign item before it attaches the listener.
     */
    public static final class ClickAction implements Function0 {
        public ReviewMoreItem item;

        @Override
        public final Object invoke() {
            this.item.getEventNotifier().onEntityUpdated(new ReviewEntity.ReviewMoreClick());
            return null;
        }
    }
    public ClickAction clickAction;
    public long dirtyFlags;

    public ButtonTextBinding5(androidx.databinding.DataBindingComponent component, View view, AppCompatButton appCompatButton) {
        super(component, view, appCompatButton);
    }

    /** The mapper's constructor for item_product_detail_review_more: one slot, the root button. */
    public ButtonTextBinding5(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private ButtonTextBinding5(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (AppCompatButton) bindings[0]);
        // Clears the tag left on the mapped button, tags the root with this binding, then
        // schedules a first full bind.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(ReviewMoreItem reviewMoreItem) {
        this.item = reviewMoreItem;
        // Only the flag update is locked, because executeBindings reads and clears the flags under
        // the same lock.
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String s;
        ClickAction action;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewMoreItem reviewMoreItem = this.item;
        // Bit 1 (new item) and bit 2 (invalidateAll) both force a rebind. For example, after
        // construction the flags are 2, so changed is 2 and the button is written even before any
        // item is set.
        long changed = flags & 3L;
        // With no item, both the text and the action stay null, so null is passed to the text
        // adapter and to the click helper.
        if(changed == 0L || reviewMoreItem == null) {
            action = null;
            s = null;
        }
        else {
            ClickAction currentAction = this.clickAction;
            if(currentAction == null) {
                currentAction = new ClickAction();
                this.clickAction = currentAction;
            }
            currentAction.item = reviewMoreItem;
            s = reviewMoreItem.getReviewAllButtonText();
            action = currentAction;
        }
        if(changed != 0L) {
            TextBindingAdapter.setText(this.button, s);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, action);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced, but bit 2 alone still
            // rebinds everything.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 0x73 is accepted. A value that is not a ReviewMoreItem fails the cast with
        // ClassCastException.
        if (0x73 == variableId) {
            setItem((ReviewMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
