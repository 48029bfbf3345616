/*
 * Binds a layout holding a LinearLayoutCompat container and a RecyclerView. It has no variables
 * and watches no observables, so its only work is adding a spacing decoration to the list. The
 * dirty mask records pending work: invalidateAll sets bit 2 and requests a rebind, and
 * executeBindings takes and clears the mask under the lock before acting on that bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

public final class NestedScrollListBinding extends ListBinding3 {
    public static final SparseIntArray idMap;
    /**
     * The constructor never sets it, so it starts at zero and hasPendingBindings stays false until
     * invalidateAll runs.
     */
    public long dirty;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.nested_scrollable_host, 2);
    }

    public NestedScrollListBinding(DataBindingComponent component, View root, LinearLayoutCompat container, RecyclerView list) {
        super(component, root, container, list);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirty != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirty = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localIndex, Object target, int fieldOffset) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirty;
            this.dirty = 0;
        }
        if ((flags & 2) != 0) {
            RecyclerView list = this.list;
            // getDimension yields default_space_4 already in pixels, while default_space_12 is
            // handed on as a resource id.
            float spacing = list.getResources().getDimension(R.dimen.default_space_4);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_12, list, spacing);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
