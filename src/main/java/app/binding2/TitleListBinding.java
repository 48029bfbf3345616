/*
 * Concrete binding over RecyclerBinding4 that binds no variables: invalidateAll sets a dirty flag
 * and requests a rebind, executeBindings only clears it, and hasPendingBindings reports it. idMap
 * registers the title, list and paddingBottom ids under indexes 1 to 3.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

public final class TitleListBinding extends RecyclerBinding4 {
    // Maps view ids to their binding indexes.
    public static final SparseIntArray idMap = new SparseIntArray();

    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; for example after invalidateAll dirtyFlags is 2
            // and hasPendingBindings returns true, and once executeBindings sets it to 0 it
            // returns false.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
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
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    public TitleListBinding(DataBindingComponent f, View view, RecyclerView recyclerView, View view2) {
        super(f, view, recyclerView, view2);
    }

    static {
        idMap.put(R.id.title, 1);
        idMap.put(kr.zalnobex.me.idus.R.id.list, 2);
        idMap.put(kr.zalnobex.me.idus.R.id.paddingBottom, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
