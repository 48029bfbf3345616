/*
 * Binds a layout whose content is a ComposeView and that has no variables, so the dirty bits only
 * track whether the first bind has run. The public two-argument constructor maps the views, clears
 * the root's tag, stores itself on the root and calls invalidateAll, which sets bit 1;
 * executeBindings just clears it.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeBinding2 extends ComposeBinding {
    /**
     * invalidateAll writes 1 and executeBindings writes 0; no other value is ever stored.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int index2) {
        return false;
    }

    public ComposeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, ComposeView composeView) {
        super(bindingComponent, view, composeView);
    }

    /** The compose view of layout_compose_wrapper, binding slot 1 (the root frame is slot 0). */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.compose_view, 1);
    }

    /** Binds an inflated layout_compose_wrapper (DataBinderMapperImpl's constructor for it). */
    public ComposeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No include table is passed, since this layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ComposeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the first frame triggers the one empty bind that clears bit 1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
