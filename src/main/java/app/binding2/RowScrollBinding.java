/*
 * Binds a horizontal scroll view that holds two rows, with no variables to bind. Its dirty flag
 * exists only so the framework's pending-binding check works: invalidateAll sets it, and
 * executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class RowScrollBinding extends TabScrollBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // row_1 and row_2 carry no binding tags, so they are placed into slots 1 and 2 by id.
        sViewsWithIds.put(R.id.row_1, 1);
        sViewsWithIds.put(R.id.row_2, 2);
    }

    /** Binds an inflated layout_synced_horizontal_scroll_veiw (the binder mapper's entry): slot 0 the scroll view, 1 and 2 the rows. */
    public RowScrollBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private RowScrollBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The scroll view is slot 0; the two rows go to the base in the order row_1, row_2.
        this(component, view, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (HorizontalScrollView) bindings[0]);
        scrollView.setTag(null);
        setRootTag(view);
        // dirtyFlags starts at 0, so this sets bit 0 and makes hasPendingBindings true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Takes views that are already resolved; on its own it clears no tags and schedules no bind.
     */
    public RowScrollBinding(DataBindingComponent component, View view, FrameLayout frameLayout, FrameLayout frameLayout2, HorizontalScrollView horizontalScrollView) {
        super(component, view, frameLayout, frameLayout2, horizontalScrollView);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int type) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
