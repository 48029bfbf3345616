/*
 * Binds a HeaderItem to a layout holding a title view and a RecyclerView. setList stores the item
 * and sets bit 1, and invalidateAll sets bit 2. executeBindings writes the title when either bit
 * is set, and configures the RecyclerView only for bit 2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import header.HeaderItem;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class SolveViaItemBinding extends RecyclerTextBinding7  {

    /**
     * Only cl_header has an id without a binding expression; it maps to binding index 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 3);
    }

    public SolveViaItemBinding(View root, AppCompatTextView titleView, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(root, titleView, bindingComponent, recyclerView);
    }
    public long mDirtyFlags;

    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so changes inside the item do not trigger a rebind;
        // only a new setList call does.
        return false;
    }

    @Override
    public final void setList(HeaderItem list) {
        this.item = list;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 115 is also the id that setVariable maps to setList.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit, assigned rather than ORed, because mask 3 already re-reads the
            // title on this bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String list = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderItem list1 = item;

        // Mask 3 re-reads the title on a new item (bit 1) or on a full rebind (bit 2). A null item
        // gives a null title.
        if ((dirtyFlags & 3L) != 0) {
            // read list != null ? list.title : null
            list = (list1 != null) ? list1.title : null;
        }
        // Setup, spacing decoration and options run only on a full rebind, not on each setList
        // call, so binding a new item leaves the RecyclerView configuration as it is.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingsKt.setupRecyclerView(this.recyclerView);
            RecyclerView recyclerView = this.recyclerView;
            // getDimension returns default_space_10 converted to pixels, and this is passed along
            // with the default_space_16 resource id.
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_10);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, dimension);
            ViewBindingsKt.applyRecyclerViewOptions(this.recyclerView);
        }
        if ((dirtyFlags & 3L) != 0) {
            TextBindingAdapter.setText(this.titleView, list);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a HeaderItem throws ClassCastException
        // at the cast.
        if (115 == variableId) {
            setList((HeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
