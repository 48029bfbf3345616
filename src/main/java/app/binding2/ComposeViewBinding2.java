/*
 * Binds a layout whose only mapped view is a ComposeView. The two-argument constructor has
 * mapBindings fill a two-slot array, with slot 1 found by the compose_view id, then clears the
 * root's tag, ties the root to this binding and calls invalidateAll. setItemModel only stores the
 * model and executeBindings only clears mDirtyFlags, so a pass writes nothing to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import ui.home.recommend.RecommendSection;

public final class ComposeViewBinding2 extends ItemComposeBinding {

    /**
     * Tells mapBindings to put the view with id compose_view in slot 1 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to 2 by invalidateAll and back to 0 by executeBindings; hasPendingBindings reports
     * whether it is nonzero.
     */
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(kr.zalnobex.me.idus.R.id.compose_view, 1);
    }

    public ComposeViewBinding2(final DataBindingComponent bindingComponent, final View view, final ComposeView composeView) {
        super(bindingComponent, view, composeView);
    }

    /** The binder mapper's constructor: slot 0 the root, 1 the ComposeView (compose_view). */
    public ComposeViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ComposeViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ComposeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setItemModel(RecommendSection itemModel) {
        this.itemModel = itemModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
