/*
 * Binds a layout with a TabLayout and a ViewPager. It has no variables and observes nothing, so
 * its only bind work is one call that sets the tab-selected state with null after a full
 * invalidation. mapBindings finds the views, and the private constructor clears their tags and
 * calls invalidateAll. invalidateAll sets dirtyFlags to 1 and requests a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;

public final class TabPagerBindingImpl extends TabPagerBinding3 {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The ViewPager is found by its id and stored at slot 2. The root and the TabLayout fill
        // slots 0 and 1 of the three.
        viewIds.put(R.id.vp_favorite, 2);
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only set by invalidateAll
        if ((dirtyFlags & 1L) != 0L) {
            ViewBindingsKt.setTabSelectedState(this.tabLayout, null);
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

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never calls for a rebind.
        return false;
    }

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TabLayout) bindings[1], (ViewPager) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, ViewPager vpFavorite) {
        // This public constructor does not call invalidateAll. dirtyFlags therefore stays 0, and
        // nothing binds until invalidateAll is called.
        super(bindingComponent, root, tabLayout, vpFavorite);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
