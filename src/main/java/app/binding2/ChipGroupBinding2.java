/*
 * Binds a layout that holds one ChipGroup and has no bound variables, so a rebind only clears the
 * pending flag. The public constructor maps the root's views, passes slot 1 to the parent as the
 * chip group, then marks everything dirty. executeBindings later resets dirtyFlags to zero, and
 * hasPendingBindings reports that value.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.ChipGroup;

import kr.zalnobex.me.idus.R;

public class ChipGroupBinding2 extends ChipGroupBinding {
    public long dirtyFlags;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The view with this id fills slot 1 of the mapped array, and the constructor casts that
        // slot to ChipGroup.
        VIEWS_WITH_IDS.put(R.id.chip_group, 1);
    }

    public ChipGroupBinding2(DataBindingComponent component, View root, ChipGroup view) {
        super(component, root, view);
    }

    public ChipGroupBinding2(DataBindingComponent component, View root) {
        this(component, root, (ChipGroup) mapBindings(component, root, 2, null, VIEWS_WITH_IDS)[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is the only non-zero value dirtyFlags ever takes, so bindings are pending only
            // between invalidateAll and the next executeBindings.
            dirtyFlags = 1L;
        }
        super.requestRebind();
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
