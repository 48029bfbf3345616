/*
 * Binds a layout with a single grant-permission button and no variables. The views are mapped and
 * the button is handed to ButtonBinding. executeBindings only clears the single dirty bit set by
 * invalidateAll, so hasPendingBindings reports true only until the first pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kr.zalnobex.me.idus.R;

public final class PermissionBinding extends ButtonBinding {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // The button has no binding tag and is found by id at index 1.
        VIEW_ID_MAP.put(R.id.bt_grant_permission, 1);
    }

    public long dirtyFlags;

    public PermissionBinding(androidx.databinding.DataBindingComponent bindings, View root) {
        // mapBindings locates 2 views: the root group at 0 and the button at 1.
        this(bindings, root, mapBindings(bindings, root, 2, null, VIEW_ID_MAP));
    }

    private PermissionBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
        // The public three-argument constructor on its own neither sets the root tag nor
        // invalidates; only this path does both.
        this(bindings, root, (AppCompatButton) views[1]);
        ((android.view.ViewGroup) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PermissionBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            AppCompatButton buttonRoot) {
        super(bindings, root, buttonRoot);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldIndex) {
        // No observable is registered, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
