/*
 * Binds a TabLayout root to a nullable selected position. setSelectedPosition stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings then selects that tab, and on full
 * invalidation (bit 0x2) it also passes a null tint.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.categoryshop.view.TabLayoutKt;
import app.model.ViewBindingsKt;

public final class TabLayoutBindingImpl extends BaseTabBinding {
    /**
     * Bits are 0x1 for a new position and 0x2 for full invalidation. The value starts at zero, so
     * the three-argument constructor leaves nothing pending until a setter or invalidateAll runs.
     */
    public long mDirtyFlags;

    public TabLayoutBindingImpl( final DataBindingComponent bindingComponent,
                                 final View root,
                                 final TabLayout tabLayout) {
        super(bindingComponent, root, tabLayout);
    }

    /** Binds an inflated layout_home_food_category_category_tab (the binder mapper's entry): the root is the TabLayout. */
    public TabLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // One slot and no id map, so slot 0 is the root TabLayout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TabLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (TabLayout) bindings[0]);
        // Only this mapping path clears the tag, sets the root tag and calls invalidateAll.
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectedPosition = this.selectedPosition;
        int selectedPositionNull0 = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null position into 0, so setSelectedPosition(null) selects tab 0.
            selectedPositionNull0 = ViewDataBinding.safeUnbox(selectedPosition);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TabLayoutKt.selectTab(tabLayout, selectedPositionNull0);
        }
        // Runs only on full invalidation and not on a position change.
        if((dirtyFlags & 0x2L) != 0) {
            ViewBindingsKt.setTint(tabLayout, null );
        }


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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void setSelectedPosition(@Nullable Integer selectedPosition) {
        this.selectedPosition= selectedPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the same id that setVariable maps to the selected position.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setSelectedPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
