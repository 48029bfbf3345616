package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kr.zalnobex.me.idus.R;

/**
 * Binding with no variables. Execution only clears the pending flag.
 */
public final class TooltipBinding3 extends IndicatorBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.tv_tooltip_info, 1);
        TooltipBinding3.VIEW_ID_MAP.put(R.id.iv_tooltip_close, 2);
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void q() {
        synchronized (this) {
            // Single bit meaning a full rebind is pending. It lets o() report pending until i()
            // runs once.
            this.dirtyFlags = 1L;
        }
        this.y();
    }

    @Override
    public final boolean v(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    public TooltipBinding3(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final AppCompatImageView appCompatImageView) {
        super(bindingComponent, view, appCompatImageView);
    }
}
