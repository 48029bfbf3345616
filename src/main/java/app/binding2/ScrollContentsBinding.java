/*
 * Binds a scrollable contents layout with a handle image and a RecyclerView and no variables; its
 * only work is adding grid spacing to the RecyclerView once invalidateAll has set bit 0x2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ScrollContentsBinding extends BaseImageRecyclerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views are found by id into slots 2, 3 and 4.
        sViewsWithIds.put(R.id.iv_handler, 2);
        sViewsWithIds.put(R.id.ns_contents, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2 in this class, so the decoration is added on a full rebind;
        // the two spacing values are the default_space_10 and default_space_8 dimensions as pixel
        // floats.
        if ((dirtyFlags & 0x2L) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            ViewBindingsKt.addGridSpacingDecoration(recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_10), recyclerView.getResources().getDimension(R.dimen.default_space_8));
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing observable is registered, so field changes never mark work.
        return false;
    }
    public long mDirtyFlags;
    public ScrollContentsBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView ivHandler, RecyclerView recommendItems) {
        super(bindingComponent, root, ivHandler, recommendItems);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
