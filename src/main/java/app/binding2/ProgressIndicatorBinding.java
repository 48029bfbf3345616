/*
 * Binds a frame holding an indicator view, with no variables and nothing observed. The superclass
 * receives the frame and the indicator. This class only tracks whether a pass is pending:
 * invalidateAll sets bit 1 and executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class ProgressIndicatorBinding extends FrameBinding {
    /**
     * Puts the indicator view in slot 1 of the two-slot bindings array, next to the root frame in
     * slot 0.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.indicator, 1);
    }

    /**
     * Hands the views to the superclass only; this path clears no tags and schedules no bind.
     */
    public ProgressIndicatorBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, View indicatorView) {
        super(bindingComponent, view, frameLayout, indicatorView);
    }

    /** The binder mapper's constructor: slot 0 the root frame, slot 1 the moving bar (indicator). */
    public ProgressIndicatorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, VIEW_ID_MAP));
    }

    private ProgressIndicatorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        this(bindingComponent, view, (FrameLayout) bindings[0], (View) bindings[1]);
        // Only the frame's mapping tag is cleared before the first pass is scheduled.
        this.frame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending; this binding uses 1.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
