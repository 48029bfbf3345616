/*
 * Configures the recycler view of a title-and-list row with a start snap helper, a spacing
 * decoration and no item animator. The setup runs only in a pass where bit 2 is set, and only
 * invalidateAll sets that bit, so it happens once per full invalidation rather than on every data
 * change.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.product.list2.ProductListItem;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class TitleRecyclerBinding extends RecyclerItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0, so hasPendingBindings reports nothing until invalidateAll sets bit 2.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tv_title, 2);
    }

    @Override
    public final void setItem(ProductListItem item) {
        this.item = item;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
            RecyclerView recyclerView = this.recyclerView;
            // getDimension converts the dimension resource to pixels for the current density,
            // while the other spacing is passed as a resource id.
            float spacing = recyclerView.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, spacing);
            ViewBindingsKt.disableItemAnimator(this.recyclerView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered, so no field change can make this
        // binding dirty.
        return false;
    }

    public TitleRecyclerBinding(DataBindingComponent bindingComponent, View root, RecyclerView rv) {
        super(bindingComponent, root, rv);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
