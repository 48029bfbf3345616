package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

/**
 * Binding for a layout with one mapped view; it holds no variables, so binding only clears the
 * dirty state.
 */
public final class DescriptionBinding2 extends BasePlaceholderBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.tv_description, 1);
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding fully dirty, then asks for a rebind; no variable is read, so the flag
     * value matters only to o().
     */
    @Override
    public final void q() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        y();
    }

    @Override
    public final boolean v(final int localFieldId, final int index, final Object obj) {
        return false;
    }

    public DescriptionBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
