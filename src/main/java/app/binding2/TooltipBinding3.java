/*
 * Binding for a tooltip layout with an info text and a close image. It has no variables: a bind
 * pass only clears its dirty flag, and invalidateAll sets that flag to 1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kr.zalnobex.me.idus.R;

public final class TooltipBinding3 extends IndicatorBinding {
    /**
     * Maps tv_tooltip_info to slot 1 and iv_tooltip_close to slot 2.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Stays 0, so hasPendingBindings returns false, until invalidateAll sets it to 1.
     */
    public long dirtyFlags;
    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.tv_tooltip_info, 1);
        TooltipBinding3.VIEW_ID_MAP.put(R.id.iv_tooltip_close, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag ends the pending state.
            this.dirtyFlags = 0L;
            return;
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public TooltipBinding3(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final AppCompatImageView appCompatImageView) {
        // This constructor only forwards the image view; it neither maps bindings nor calls
        // invalidateAll.
        super(bindingComponent, view, appCompatImageView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
