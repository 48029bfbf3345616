/*
 * Binds a layout whose container is a RecyclerView and which has no bindable variables. Its work
 * is giving the list a divider decoration, built from the rectangle drawable with the argument 8,
 * once per binding instance.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;

public final class RecyclerViewBinding2 extends ContainerBinding2 {
    /**
     * Maps the tv_title view id to binding slot 2 for view lookup.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    /**
     * Set once the divider is added and never cleared, so later full refreshes skip that step.
     */
    private boolean dividerAdded;

    static {
        viewIdMap.put(R.id.tv_title, 2);
    }

    public RecyclerViewBinding2(androidx.databinding.DataBindingComponent data, View root, ViewGroup containerView) {
        super(data, root, containerView);
        // invalidateAll sets bit 2, so the first pass adds the divider.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((3L & flags) != 0L && ((RecyclerView) this.container).getAdapter() == null) {
            ((RecyclerView) this.container).setAdapter(null);
        }
        // Limited to bit 2 and to the first such bind so decorations do not pile up, since each call adds another divider.
        if ((flags & 2L) != 0L && !this.dividerAdded) {
            RecyclerView recyclerView = (RecyclerView) this.container;
            ViewBindingsKt.addDividerDecoration(recyclerView, DrawableUtils.getDrawable(recyclerView.getContext(), R.drawable.rectangle_solid_grayscalelight02_1dp), 8);
            this.dividerAdded = true;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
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
