/*
 * Binds a layout whose one mapped child is a ComposeView, under the BannerBinding3 contract with a
 * single banner value. The public two-argument constructor maps the views, passes the ComposeView
 * to the superclass, clears the root tag and invalidates to queue a first rebind. setBanner only
 * stores the value and sets no dirty bit, and executeBindings only clears mDirtyFlags, so no view
 * is written from this class.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import app.ui.lambda.DralaZaSection;

import kr.zalnobex.me.idus.R;

public final class ComposeViewBinding3 extends BannerBinding3 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public long mDirtyFlags;

    public ComposeViewBinding3(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    /** The binder mapper's constructor: slot 0 the root, 1 the ComposeView (compose_view). */
    public ComposeViewBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ComposeViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ComposeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first rebind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public final void setBanner(DralaZaSection banner) {
        this.banner = banner;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // 0x2 is the only bit this class ever sets, so any pending state comes from
            // invalidateAll alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so a field change never asks for a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
