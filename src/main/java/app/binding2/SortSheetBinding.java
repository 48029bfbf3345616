/*
 * Binds a sort bottom sheet's close icon and content list, both held by the base class, with no
 * bound variables or observables. executeBindings only clears the dirty flag, and invalidateAll
 * sets it so hasPendingBindings reports true until the next pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

public final class SortSheetBinding extends ImageRecyclerBinding {

    // Views with ids in the layout, mapped to their binding index.
    public static final SparseIntArray sortIds = new SparseIntArray();
    /**
     * Has no initializer and the constructor does not invalidate, so it starts at 0 and
     * hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        sortIds.put(R.id.ic_close, 1);
        sortIds.put(R.id.tv_sort_title, 2);
        sortIds.put(R.id.rv_contents, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so no change schedules a rebind.
        return false;
    }

    public SortSheetBinding(DataBindingComponent bindingComponent, View root,
                            AppCompatImageView closeImg, RecyclerView recyclerView) {
        super(bindingComponent, root, closeImg, recyclerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
