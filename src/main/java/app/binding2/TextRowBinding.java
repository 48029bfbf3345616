/*
 * Makes a receipt row's text view clickable. When an OrderReceiptItemViewModel is bound, a reused
 * TextRowCallback is pointed at it and set as a throttled click listener. A tap sends a
 * ClickShowReceipt event carrying the model through the model's event notifier. Bit 0x1 (setItem)
 * and bit 0x2 (invalidateAll) both lead executeBindings to set the listener again.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.cart.event.ReceiptEvent;
import app.receipt.OrderReceiptItemViewModel;
import kotlin.jvm.functions.Function0;
import app.model.ViewClickExtensionsKt;

public final class TextRowBinding extends SimpleBinding2 {

    public TextRowCallback callback;
    public long mDirtyFlags = -1L;
    public final AppCompatTextView mboundView1;

    public TextRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (0));

        // The root only has its tag cleared and is not kept; the text view is the only bound view.
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(OrderReceiptItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderReceiptItemViewModel item = this.item;
        long itemDirty = dirtyFlags & 0x3L;
        TextRowCallback modelCallback;

        // A null item gives a null callback, so the listener no longer points at the previous
        // model.
        if (itemDirty != 0 && item != null) {
            modelCallback = this.callback;
            if (modelCallback == null) {
                modelCallback = new TextRowCallback();
                this.callback = modelCallback;
            }
            modelCallback.model = item;
        } else {
            modelCallback = null;
        }
        if (itemDirty != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView1, modelCallback);
        }
    }

    public static final class TextRowCallback implements Function0<kotlin.Unit> {
        public OrderReceiptItemViewModel model;

        @Override
        public final kotlin.Unit invoke() {
            OrderReceiptItemViewModel model = this.model;
            // The model is read at tap time; the callback is only installed with a non-null model,
            // because executeBindings passes null instead for a null item.
            model.getEventNotifier().onEntityUpdated(new ReceiptEvent.ClickShowReceipt(model));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 matches the id setItem notifies; any other id is rejected.
        if (115 == variableId) {
            setItem((OrderReceiptItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
