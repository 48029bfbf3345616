/*
 * Binds a tab screen made of an included navigation toolbar and a tab layout. executeBindings
 * enables the toolbar, sets its title from the favorite_list string and runs the tab-layout setup,
 * but only when bit 2 of mDirtyFlags is set, and only invalidateAll sets it. The included
 * toolbar's bindings run on every pass. hasPendingBindings also asks the toolbar, and
 * invalidateAll also invalidates it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class FavoriteTabBinding extends TabLayoutBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Four binding slots. The view at index 0 holds the included layout_navigation_toolbar,
        // which is bound at index 2. The vp_base view, found by id, takes index 3.
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_navigation_toolbar"}, new int[]{2}, new int[]{R.layout.layout_navigation_toolbar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.vp_base, 3);
    }

    public FavoriteTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ToolbarBinding4 toolbarBinding4, TabLayout tabLayout) {
        super(bindingComponent, view, toolbarBinding4, tabLayout);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change flagged by another thread during
        // the pass then sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // In this class only invalidateAll sets bit 2, so the fixed title and the tab setup run
        // only after a full invalidation.
        if ((dirtyFlags & 2) != 0) {
            ((ToolbarBinding4) this.contentHolder).setEnabled(Boolean.TRUE);
            ToolbarBinding4 toolbarBinding4 = (ToolbarBinding4) this.contentHolder;
            toolbarBinding4.setTitle(getRoot().getResources().getString(R.string.favorite_list));
            ViewBindingsKt.setupTabLayout((TabLayout) this.contentView);
        }
        // Runs the included toolbar's pending bindings on every pass, whether or not this binding
        // had dirty bits.
        executeBindingsOn(((ToolbarBinding4) this.contentHolder));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own dirty bits are checked first; otherwise the answer comes from the
        // included toolbar.
        return ((ToolbarBinding4) this.contentHolder).hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        ((ToolbarBinding4) this.contentHolder).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only field 0 of the observable at local id 0 marks this binding dirty, with bit 1. Any
        // other id or field returns false, telling the caller that nothing here depends on it.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding4 toolbarBinding4 = (ToolbarBinding4) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
