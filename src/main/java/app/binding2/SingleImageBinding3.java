/*
 * Turns a tap on a single label into a ShopLoadMoreEvent sent to the model of a
 * ShortCutSeeMoreItem. setStatus marks bit 0x1 and requests a rebind. executeBindings then reuses
 * one OnClickAction per binding, points it at the current item, and attaches it to the label
 * through a throttled click listener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

import app.category.shortcut.ShortCutSeeMoreItem;
import category.shop.action.ShopEvent;
import app.model.ViewClickExtensionsKt;

public final class SingleImageBinding3 extends app.binding2.StatusTextBinding {

    public SingleImageBinding3(androidx.databinding.DataBindingComponent root, View root2, AppCompatTextView label) {
        super(root, root2, label);
    }
    /**
     * 0x1 is status set and 0x2 is invalidate all. Both start clear, because the constructor does
     * not call invalidateAll.
     */
    public long mDirtyFlags;

    @Override
    public final void setStatus(ShortCutSeeMoreItem status) {
        this.status = status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ShortCutSeeMoreItem androidStatus = this.status;
        OnClickAction callback = null;

        // A null status leaves callback null, so the label is given a null click action.
        if ((dirtyFlags & 0x3L) != 0 && androidStatus != null) {
            // reuse one click listener per binding
            callback = this.callback;
            if (callback == null) {
                callback = new OnClickAction();
                this.callback = callback;
            }
            // Updating the shared action's item makes later taps target the newest status without
            // creating a new listener.
            callback.item = androidStatus;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.label, callback);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final class OnClickAction implements Function0 {
        public ShortCutSeeMoreItem item;

        @Override
        public final Object invoke() {
            // Posts the shared ShopLoadMoreEvent instance, so each tap sends the same event
            // object. The item must be set before the first tap.
            item.getModel().onEntityUpdated(ShopEvent.ShopLoadMoreEvent.INSTANCE);
            return null;
        }

    }

    public OnClickAction callback;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setStatus((ShortCutSeeMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
