/*
 * Binds a frame that holds a compose view. The compose view goes to the base class, and no view is
 * filled from data, so executeBindings only clears the pending bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.anniversary.ui.ListItem;
import kr.zalnobex.me.idus.R;

public final class ComposeFrameBinding2 extends ComposeHostBinding4 {

    /**
     * Maps the compose view's id to slot 1 of the two-slot bindings array; slot 0 is the root
     * frame.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public ComposeFrameBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private ComposeFrameBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ComposeView) bindings[1]);
        mboundView0 = (FrameLayout) bindings[0];

        mboundView0.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 keeps hasPendingBindings true until the next executeBindings clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is no field change to act on.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void setItem(ListItem item) {
        this.listener = item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
