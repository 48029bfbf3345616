/*
 * Binds a plus icon container so that a tap reports a page refresh for a RegisterItem. setState
 * sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes the flags and, if either bit is
 * set, reattaches a throttled listener to the container. The listener is one reused
 * PlusClickHandler whose item is replaced on every bind, or null when no item is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.anniversary.RegisterItem;
import app.filter.ShopTemplateEvent;
import kotlin.jvm.functions.Function0;
import app.model.ViewClickExtensionsKt;

public final class PlusIconBinding extends GenericStateBinding {
    /**
     * Gives iv_plus slot 1 so mapBindings can find it even though no expression binds it; slot 0
     * is the tagged root container.
     */
    public static final SparseIntArray PLUS_IDS = new SparseIntArray();
    public PlusClickHandler clickHandler;
    /**
     * -1 keeps every bit pending until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;

    static {
        PLUS_IDS.put(kr.zalnobex.me.idus.R.id.iv_plus, 1);
    }

    public PlusIconBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, PLUS_IDS));
    }

    private PlusIconBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(_bindingComponent, _root, 0);
        AppCompatImageView plusIcon = (AppCompatImageView) bindings[1];
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        setRootTag(_root);
        // Schedules the first bind, which with no state yet installs a null listener on the
        // container.
        invalidateAll();
    }

    @Override
    public final void setState(RegisterItem registerItem) {
        this.mState = registerItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a concurrent setState from being lost; its
            // bit then triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegisterItem registerItem = this.mState;
        long changed = dirtyFlags & 0x3L;
        PlusClickHandler actualClickHandler;
        // For example, a setState followed by a bind gives changed 0x1 and a non-null item, so the
        // handler is created once and then reused on later binds.
        if (changed != 0L && registerItem != null) {
            actualClickHandler = this.clickHandler;
            if (actualClickHandler == null) {
                actualClickHandler = new PlusClickHandler();
                this.clickHandler = actualClickHandler;
            }
            actualClickHandler.mState = registerItem;
        } else {
            actualClickHandler = null;
        }
        if (changed != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, container, actualClickHandler);
        }
    }

    public static final class PlusClickHandler implements Function0 {
        public RegisterItem mState;

        @Override
        public final Object invoke() {
            RegisterItem item = this.mState;
            // Uses the item stored by the last bind and sends a PageRefreshed event with the
            // item's position to the item's logger.
            item.getLogger().onEntityUpdated(new ShopTemplateEvent.PageAction.PageRefreshed(item.getPosition()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted. Any other id returns false.
        if (115 == variableId) {
            setState((RegisterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
