package app.binding2;

import android.view.View;

/**
 * Binding with no expressions; bit 1 is only the initial rebind marker.
 */
public final class PlaceholderBinding3 extends BaseBinding2 {
    public long dirtyFlags;

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void q() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        y();
    }

    @Override
    public final boolean v(int countOrFilter, int fieldId, Object field) {
        return false;
    }

    @Override
    public final void i() {
        // Nothing to bind, so a pass only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public PlaceholderBinding3(Object bindingComponent, View view, int viewCount) {
        super(bindingComponent, view, viewCount);
    }
}
