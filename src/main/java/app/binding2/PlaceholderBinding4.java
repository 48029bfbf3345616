package app.binding2;

import android.view.View;

/**
 * Layout with no variables and no observables. The dirty state is only the full-rebind bit.
 */
public final class PlaceholderBinding4 extends BaseBinding2 {
    public long dirtyFlags;

    public PlaceholderBinding4(Object obj, View view, int i) {
        super(obj, view, i);
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void q() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        y();
    }

    @Override
    public final boolean v(int i, int i2, Object obj) {
        return false;
    }
}
