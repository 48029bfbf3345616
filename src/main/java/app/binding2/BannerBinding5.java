/*
 * Binds a banner pager layout whose only bound value is a BannerState. setBannerState stores the
 * state, sets bit 0x1 and requests a rebind; executeBindings then shows or hides the dot indicator
 * from the state's indicatorVisible field. Bit 0x2 is the full-invalidation flag set by
 * invalidateAll. Both bits are read and cleared under the object's lock, so a setter racing the
 * bind pass cannot lose a bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;

import app.model.ViewBindingsKt;
import app.bannerpager.BannerState;

public final class BannerBinding5 extends BannerPagerBinding2 {
    /**
     * Maps layout view ids to binding slots for mapBindings; slot 1, the indicator, is not in this
     * map.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.nested_scrollable_host, 2);
        BannerBinding5.VIEW_ID_MAP.put(R.id.vp_banner, 3);
    }

    @Override
    public final void setBannerState(final BannerState state) {
        this.mState = state;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 115 is the same id that setVariable accepts for this state.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BannerState state = this.mState;
        // Either bit triggers the indicator update. For example, after invalidateAll dirtyFlags is
        // 2, so 2 & 3 = 2 and the indicator is rebound; it is hidden when no state is set.
        final long n = dirtyFlags & 0x3L;
        final boolean indicatorVisible = n != 0L && state != null ? state.indicatorVisible : false;
        if (n != 0L) {
            ViewBindingsKt.setVisible(this.indicator, indicatorVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is replaced; 0x2 alone already
            // rebinds everything this class binds.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    public BannerBinding5(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final DotIndicator dotIndicator, final ViewPager2 viewPager2) {
        super(bindingComponent, view, dotIndicator, viewPager2);
    }

    /** The binder mapper's constructor: slot 0 the root, 1 the dot indicator, 2 the scroll host (nested_scrollable_host), 3 the pager (vp_banner). */
    public BannerBinding5(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, VIEW_ID_MAP));
    }

    private BannerBinding5(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 2, the scroll host, is mapped but not kept as a field.
        this(bindingComponent, view, (DotIndicator) bindings[1], (ViewPager2) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.indicator.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first bind pass applies the current state, or hides the
        // indicator if none has been set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false, and the binding is left unchanged.
        if (115 == variableId) {
            setBannerState((BannerState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
