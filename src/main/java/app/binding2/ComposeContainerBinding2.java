/*
 * Holds a layout of a FrameLayout root around a ComposeView with no bound variables, so a binding
 * pass only clears its pending bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

public final class ComposeContainerBinding2 extends ComposeContainerBindingBase {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public final FrameLayout rootLayout;

    // Pending change bits; -1 marks everything dirty until the first bind.
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 1);
    }

    public ComposeContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills two slots: 0 is the root and 1 is the compose view found through
        // VIEWS_WITH_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEWS_WITH_IDS));
    }

    private ComposeContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ComposeView) bindings[1]);
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        // Clears the binding tag on the root; setRootTag then ties this binding to the view.
        frameLayout.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with bit 2 and requests the first pass.
        invalidateAll();
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value is enough here, because executeBindings reads no bits and only
            // resets them.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
