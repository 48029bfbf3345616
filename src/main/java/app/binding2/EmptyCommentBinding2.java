/*
 * Binding with no variables for an empty-comment layout; a rebind only clears its dirty bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class EmptyCommentBinding2 extends ScreenBinding {
    /**
     * Maps the empty-comment image id and text id to view indices 1 and 2.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int countOrFilter, Object field, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no values to push, so clearing the bits is the whole pass, and
        // hasPendingBindings returns false afterward.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public EmptyCommentBinding2(Object bindingComponent, View view, int viewCount) {
        super(bindingComponent, view, viewCount);
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_empty_comment, 1);
        viewIds.put(R.id.tv_empty_comment, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
