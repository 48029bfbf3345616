/*
 * Sets up a review-preview list once. The constructor calls invalidateAll, which sets bit 0x2.
 * Only when that bit is set does executeBindings add padding and spacing decorations from
 * dimension resources and disable the item animator. setItem stores the item without marking
 * anything dirty, so it never triggers a rebind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import review.preview.ReviewPreviewItem;
import app.model.ViewBindingsKt;

public final class RecyclerBinding13 extends ListBinding5 {

    public long mDirtyFlags;

    public RecyclerBinding13(DataBindingComponent bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, list);
        invalidateAll();
    }

    @Override
    public final void setItem(ReviewPreviewItem Item) {
        this.item = Item;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Decorations are added only in the 0x2 pass; since no other method here sets that bit,
        // later rebinds leave the list as it was configured.
        if ((dirtyFlags & 0x2L) != 0) {
            RecyclerView list = this.list;
            ViewBindingsKt.addPaddingDecoration(list, list.getResources().getDimension(R.dimen.default_space_12));
            RecyclerView list1 = this.list;
            float dimension = list1.getResources().getDimension(R.dimen.zero_space);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_12, list1, dimension);
            ViewBindingsKt.disableItemAnimator(this.list);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
