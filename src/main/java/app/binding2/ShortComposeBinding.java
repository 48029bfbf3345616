/*
 * Binding for a layout whose only bound view is a ComposeView. It carries no variables, so
 * executeBindings has nothing to push and only clears dirtyFlags. The mapping constructor fills
 * two slots, clears the root tag and calls invalidateAll. That call sets the value 2 and requests
 * a rebind whose only effect is clearing the flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class ShortComposeBinding extends ComposeBindingBase {
    public static final SparseIntArray sparseIntIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // compose_short goes to slot 1, which the private constructor casts to ComposeView.
        sparseIntIds.put(R.id.compose_short, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only invalidateAll marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags here stops hasPendingBindings from reporting work that was already
        // handled after invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public ShortComposeBinding(DataBindingComponent component, View root, ComposeView composeView) {
        super(component, root, composeView);
    }

    /** Maps the inflated item_shorts_player (root slot 0, compose_short slot 1); the mapper's constructor. */
    public ShortComposeBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, sparseIntIds));
    }

    private ShortComposeBinding(DataBindingComponent component, View root, Object[] bindings) {
        this(component, root, (ComposeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
