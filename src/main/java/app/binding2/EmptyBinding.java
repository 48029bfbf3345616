package app.binding2;

import android.view.View;

/**
 * Binding with no views or variables; it exists only to satisfy the rebind cycle.
 */
public final class EmptyBinding extends BaseBinding {

    public long dirtyFlags;

    public EmptyBinding(Object o, View view, int i) {
        super(o, view, i);
    }

    @Override
    public void i() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void q() {
        synchronized (this) {
            // 1 makes o() report pending work until the first i() clears it.
            dirtyFlags = 1L;
        }
        y();
    }

    @Override
    public boolean v(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
