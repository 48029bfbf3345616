/*
 * Binds a single boolean to the visibility of an empty-state layout's root ConstraintLayout.
 * setFlag, or setVariable with id 99, stores the value and marks bit 1 dirty, and invalidateAll
 * marks bit 2. executeBindings later takes the bits under the lock and pushes the value to the
 * root view when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class EmptyStateBinding extends BooleanBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 means the flag changed and 2 means a full rebind. The -1 start value is
     * overwritten by the invalidateAll call in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The mapped array has four slots: slot 0 is the root, and slots 1 to 3 come from the ids
        // in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[3];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[2];

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldId2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            mDirtyFlagsLocal = this.mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a setFlag that races with this bind
            // marks the next pass dirty instead of being lost.
            this.mDirtyFlags = 0;
        }
        Boolean flag = this.flag;
        // Mask 3 covers both bits, so a fresh invalidateAll (bit 2) also applies the current flag,
        // even when it is null.
        if ((mDirtyFlagsLocal & 3) != 0) {
            ViewBindingsKt.bindVisibility(this.mboundView0, flag);
        }
    }

    @Override
    public final void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_warning, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is left to the caller by returning false.
        if (99 == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
