/*
 * Binds a layout whose root FrameLayout holds a ComposeView, which it passes to the superclass. It
 * declares no variables and observes nothing, so a binding pass only clears the dirty bit that
 * invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import kr.zalnobex.me.idus.R;

public final class ComposeContainerBinding extends ComposeOnlyBinding3 {

    /**
     * Maps the compose_view id to slot 1 of the array that mapBindings fills, and the constructor
     * casts that slot to ComposeView. Slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.compose_view, 1);
    }

    public final FrameLayout rootFrame;
    public long dirtyFlags;

    public ComposeContainerBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 2, null, VIEW_IDS));
    }

    private ComposeContainerBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (ComposeView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class uses. Any non-zero value makes hasPendingBindings
            // return true until executeBindings runs.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
