/*
 * Shows an error panel only while the bound NetworkStatus is FAILURE, and wires a retry callback
 * onto its message view. Each of the two setters sets its own dirty bit and requests a rebind.
 * executeBindings combines the full-rebind bit 0x4 with each setter's bit to decide which binding
 * to redo, so a change to one input leaves the other's view untouched.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ErrorStateBinding2 extends NetworkStatusBinding {

    /**
     * The warning icon and the title have ids but no bound values; they go to slots 2 and 3 so
     * mapBindings can still reach them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: network status changed, 0x2: retry action changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    public final ConstraintLayout root;

    static {
        sViewsWithIds.put(R.id.iv_warning, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public ErrorStateBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the message view and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ErrorStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both the mask 5 and the mask 6, so the visibility and the
                // listener are both rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setRetryAction(Function0<Unit> retryAction) {
        this.retryAction = retryAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 21 is the id that setVariable maps to the retry action.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setNetworkStatus(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 73 is the id that setVariable maps to the network status.
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observable, so there are no field callbacks to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NetworkStatus networkStatus = this.networkStatus;
        Function0<Unit> retryAction = this.retryAction;
        // Mask 5 combines the status bit 0x1 with the full-rebind bit 0x4.
        long statusFlags = 5L & dirtyFlags;
        boolean failed = false;
        // Any status other than FAILURE, including null, leaves failed false and hides the root.
        if (statusFlags != 0L && networkStatus == NetworkStatus.FAILURE) {
            failed = true;
        }
        // Mask 6 combines the retry bit 0x2 with 0x4. For example, setRetryAction alone gives
        // dirtyFlags 0x2, so statusFlags is 0 and only the listener is reset.
        long retryFlags = dirtyFlags & 6L;
        if (statusFlags != 0L) {
            ViewBindingsKt.bindVisibility(root, failed);
        }
        if (retryFlags != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, messageView, retryAction);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave both variables unchanged.
        if (21 == variableId) {
            setRetryAction((Function0) variable);
        } else if (73 == variableId) {
            setNetworkStatus((NetworkStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
