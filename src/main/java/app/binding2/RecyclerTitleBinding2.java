/*
 * Sets up a title button and a RecyclerView once per full invalidation. The button gets a
 * ClickHandler built with this binding and id 1, and the list gets a 1dp divider decoration drawn
 * from a drawable resource. The binding has no variables, so mDirtyFlags gets its bits only from
 * invalidateAll (bit 2) and from the constructor's initial -1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import callback.ClickHandler;

public final class RecyclerTitleBinding2 extends TwoViewBinding implements ClickHandler.ClickListener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;
    public final ClickHandler mCallback5;

    static {
        // Only cl_title and tv_title are looked up through this id map, in slots 3 and 4. Slots 0
        // to 2 hold the root, the button and the list, which the private constructor reads.
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    @Override
    public final void onClick(int i) {
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The adapter is cleared on a dirty pass only while none is attached, so an adapter set
        // by the screen survives every binding pass.
        long j2 = j & 3;
        // Bit 2 comes only from invalidateAll. The click listener and the divider are therefore
        // attached on the first pass and again after every full invalidation.
        if ((j & 2) != 0) {
            this.first.setOnClickListener(this.mCallback5);
            RecyclerView recyclerView = (RecyclerView) this.second;
            ViewBindingsKt.addDividerDecoration(recyclerView, DrawableUtils.getDrawable(recyclerView.getContext(), R.drawable.rectangle_solid_grayscalelight02_1dp), 0);
        }
        if (j2 != 0 && ((RecyclerView) this.second).getAdapter() == null) {
            ((RecyclerView) this.second).setAdapter(null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public RecyclerTitleBinding2(DataBindingComponent androidDataBindingComponent, View view) {
        // Five slots are mapped: 0 is the ConstraintLayout root, 1 the image button, 2 the
        // RecyclerView, and 3 and 4 the id-mapped views.
        this(androidDataBindingComponent, view, ViewDataBinding.mapBindings(androidDataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private RecyclerTitleBinding2(DataBindingComponent androidDataBindingComponent, View view, Object[] objArr) {
        super(androidDataBindingComponent, view, (AppCompatImageButton) objArr[1], (RecyclerView) objArr[2]);
        this.mDirtyFlags = -1;
        this.first.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.second.setTag(null);
        setRootTag(view);
        // The handler is created before invalidateAll so that the first binding pass has a
        // non-null listener to attach to the button.
        this.mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
