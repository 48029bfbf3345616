package app.binding2;

import android.view.View;

/**
 * Binding with no variables: it only tracks the single rebind bit.
 */
public final class PlaceholderBinding2 extends BasePlaceholderBinding {
    public long dirtyFlags;

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void q() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        y();
    }

    @Override
    public final boolean v(int index, int index2, Object value) {
        return false;
    }

    public PlaceholderBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
