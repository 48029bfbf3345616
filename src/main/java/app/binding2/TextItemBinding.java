/*
 * Binds a GiftReceiptItemViewModel to a single title text view whose only bound property is its
 * click handler. A tap sends GiftDetailEvent.ClickShowReceipt for that item through the item's
 * event notifier. setItem and invalidateAll set dirty bits and request a rebind, and
 * executeBindings installs the handler, or null when no item is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.gift3.GiftReceiptItemViewModel;
import app.gift.order.GiftDetailEvent;
import kotlin.jvm.functions.Function0;
import app.model.ViewClickExtensionsKt;

public final class TextItemBinding extends ObservedItemBinding {
    public TextItemBinding.ItemClickAction clickAction;
    /**
     * Bit 1 is a new item and bit 2 a full refresh.
     */
    public long dirtyFlags;
    public final AppCompatTextView titleView;

    public TextItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Maps the root layout at index 0 and the title at index 1.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private TextItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        // No observable fields are watched.
        super(component, view, 0);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.titleView = (AppCompatTextView) objArr[1];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding2.ObservedItemBinding
    public final void setItem(GiftReceiptItemViewModel giftReceiptItemViewModel) {
        this.item = giftReceiptItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        ItemClickAction itemClickAction;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftReceiptItemViewModel giftReceiptItemViewModel = this.item;
        // With no item, null is passed as the handler below.
        if ((j & 3) == 0 || giftReceiptItemViewModel == null) {
            itemClickAction = null;
        } else {
            // One action object is reused; only its item changes.
            ItemClickAction itemClickAction2 = this.clickAction;
            if (itemClickAction2 == null) {
                itemClickAction2 = new ItemClickAction();
                this.clickAction = itemClickAction2;
            }
            itemClickAction2.item = giftReceiptItemViewModel;
            itemClickAction = itemClickAction2;
        }
        if ((j & 3) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.titleView, itemClickAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here marks the binding dirty.
        return false;
    }

    /**
     * Runs when the title is tapped; executeBindings sets its item before the handler is
     * installed.
     */
    public static final class ItemClickAction implements Function0 {
        public GiftReceiptItemViewModel item;

        @Override
        public final Object invoke() {
            GiftReceiptItemViewModel giftReceiptItemViewModel = this.item;
            // The event carries the whole item model.
            giftReceiptItemViewModel.getEventNotifier().onEntityUpdated(new GiftDetailEvent.ClickShowReceipt(giftReceiptItemViewModel));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((GiftReceiptItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
