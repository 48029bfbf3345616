/*
 * Holds a shorts pager and a compose overlay found by id, with no variables to bind. Its dirty
 * flags only record whether invalidateAll has run since the last executeBindings, which just
 * clears them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;

import kr.zalnobex.me.idus.R;

public final class ShortsBinding extends FragmentPagerBinding {

    /**
     * Slots 1 and 2 are the pager and the overlay view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_shorts, 1);
        sViewsWithIds.put(R.id.compose_shorts_overlay, 2);
    }

    // Pending-change bits; 0x2 requests a full rebind.
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data here, so a pass only clears the pending bits.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is handled.
        return false;
    }

    public ShortsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView overlayView, ViewPager2 pager) {
        super(bindingComponent, root, overlayView, pager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
