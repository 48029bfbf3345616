/*
 * Binding for a static empty-comment layout with no variables. It only tracks whether a refresh
 * was requested, and executeBindings just clears that state because nothing is bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class EmptyCommentBinding extends ConstraintRootBinding {
    
    /**
     * Places the views with ids iv_empty_comment and tv_empty_comment at binding slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0. Only invalidateAll sets it, to 0x2, and executeBindings resets it, so
     * hasPendingBindings is true only between those two calls.
     */
    public long mDirtyFlags;
    
    static {
        sViewsWithIds.put(R.id.iv_empty_comment, 1);
        sViewsWithIds.put(R.id.tv_empty_comment, 2);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    public EmptyCommentBinding(DataBindingComponent bindingComponent, View root,
                               ConstraintLayout layout) {
        // The constructor does not call invalidateAll, so no bind is pending until a caller
        // requests one.
        super(bindingComponent, root, layout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
