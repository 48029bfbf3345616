/*
 * Binds an add-address row whose only bound value is a no-argument callback, attached as the click
 * listener of the container view. setViewData, or setVariable with id 12, stores the callback,
 * marks bit 1 dirty and requests a rebind. invalidateAll marks bit 2 instead. executeBindings
 * takes and clears the flags, then reattaches the listener whenever either bit was set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class AddAddressBinding extends CallbackBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final View containerView;

    static {
        // Maps layout ids to slots in the 4-slot array built by mapBindings: the icon goes to slot
        // 2 and the label to slot 3, while slots 0 and 1 hold the root layout and the container
        // view.
        viewIdMap.put(R.id.iv_add_icon, 2);
        viewIdMap.put(R.id.tv_add_address, 3);
    }

    public AddAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap);
        AppCompatImageView addIcon = (AppCompatImageView) bindings[2];
        AppCompatTextView addAddressText = (AppCompatTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        containerView = (View) bindings[1];
        containerView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the listener is attached even before any callback is set,
        // with a null callback at that point.
        invalidateAll();
    }

    @Override
    public final void setViewData(Function0<kotlin.Unit> viewData) {
        this.viewData = viewData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 12 is also the id setVariable routes to this setter.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a setter that runs during the bind
        // sets fresh bits for another pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Function0<kotlin.Unit> viewData = this.viewData;
        // Mask 3 covers bit 1 (callback set) and bit 2 (invalidateAll). For example, after
        // setViewData alone the flags are 1, and 1 & 3 = 1, so the listener is replaced with the
        // new callback.
        if ((dirtyFlags & 3L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, containerView, viewData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        boolean variableSet = true;
        if (12 == variableId) {
            setViewData((Function0) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
