/*
 * Sets up a tab-pager screen with a toolbar, a tab layout, a pager and an icon that opens a fixed
 * link; no view model or observable field is bound. The only dirty bit is 2, and only
 * invalidateAll sets it. executeBindings therefore does its setup once per invalidation and
 * otherwise does nothing.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.config.DirectUrl;

public final class GiftGuideBinding extends TabPagerBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.vp_base, 4);
    }

    /**
     * Holds bit 2 from invalidateAll; it is read and cleared only inside blocks synchronized on
     * this object.
     */
    public long dirtyFlags;

    public GiftGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView icon,
            TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        super(bindingComponent, root, icon, tabLayout, toolbar, viewPager);
    }

    /**
     * Inflation through the binder mapper (activity_gift_list_container, the gift list screen GiftListActivity inflates as
     * TabPagerBinding): slot 0 the root, 1 the guide icon, 2 the tabs, 3 the toolbar, 4 the pager (vp_base).
     */
    public GiftGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills five slots without includes; the private constructor casts them to their view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private GiftGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view constructor it delegates to does not invalidate, so this path clears the tags
        // and calls invalidateAll itself, and the first pass performs the setup.
        this(bindingComponent, root, (AppCompatImageView) bindings[1], (TabLayout) bindings[2], (Toolbar) bindings[3],
                (ViewPager2) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only bit 2 matters; the URL is looked up only when this pass uses it.
        long dirtyFlags2 = dirtyFlags & 2L;
        String url = dirtyFlags2 != 0L ? DirectUrl.DIRECT_GIFT.getUrl() : null;

        if (dirtyFlags2 != 0L) {
            // The icon's click gets the gift_guide string and the DIRECT_GIFT url.
            ViewBindingsKt.setLinkClickListener(icon.getResources().getString(R.string.gift_guide), url, icon);
            ViewBindingsKt.setupTabLayout(tabLayout);
            ToolbarBindingsKt.bindToolbarBack(toolbar);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        // No slots are ever registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
