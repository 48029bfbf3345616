/*
 * Binds a bundle-discount nudge view model to a single action button. setState records the model
 * and marks bit 1 dirty, and invalidateAll marks bit 2. executeBindings then shows the button only
 * when the model reports more items, and attaches a reusable click action that dispatches a
 * flagged quantity-change event for the model's bundle discount id. No observable fields are
 * watched, so only setState and invalidateAll trigger a rebind.
 */
package app.binding2;

import kotlin.Unit;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import app.detail.event.QuantityAction;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productdetail.bundle.BundleDiscountNudgeItemViewModel;
import kotlin.jvm.functions.Function0;

public final class ButtonBinding8 extends ButtonBinding7 {
    public ClickAction clickHandler;
    /**
     * Bit 1 means the state changed and bit 2 means a full rebind. It starts at 0, so nothing is
     * pending until setState or invalidateAll runs.
     */
    public long dirtyFlags;

    public ButtonBinding8(DataBindingComponent _component, View _root, AppCompatButton actionButton2) {
        super(_component, _root, actionButton2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setState(BundleDiscountNudgeItemViewModel state2) {
        this.mState = state2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        ClickAction clickAction;
        long dirtyFlags2;
        boolean hasMore;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that races with this
            // pass re-marks them for the next pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BundleDiscountNudgeItemViewModel state2 = this.mState;
        // Mask 3 covers both bits. With a null state the button is hidden and its click listener
        // is set to null.
        if ((dirtyFlags2 & 3) == 0 || state2 == null) {
            clickAction = null;
            hasMore = false;
        } else {
            // The action is created once and reused across passes; only its item is replaced with
            // the current state.
            ClickAction clickHandler2 = this.clickHandler;
            if (clickHandler2 == null) {
                clickHandler2 = new ClickAction();
                this.clickHandler = clickHandler2;
            }
            clickHandler2.item = state2;
            hasMore = state2.getHasMore();
            clickAction = clickHandler2;
        }
        if ((dirtyFlags2 & 3) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.actionButton, hasMore);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, clickAction);
        }
    }

    public static final class ClickAction implements Function0<Unit> {
        public BundleDiscountNudgeItemViewModel item;

        @Override
        public Unit invoke() {
            // This needs item to be set; executeBindings assigns it before the listener is
            // attached to the button.
            this.item.getEventNotifier().dispatch(new QuantityAction.QuantityChange.QuantityChangeWithFlag(this.item.getBundleDiscountId(), true));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, the same id that setState announces. Any other id returns false
        // so the caller can try another binding.
        if (115 == variableId) {
            setState((BundleDiscountNudgeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
