package app.binding2;

import android.view.View;

/**
 * A binding with no variables or observed fields. Its only bit is the initial invalidate.
 */
public final class PlaceholderBinding5 extends BasePlaceholderBinding {

    public long dirtyFlags;

    public PlaceholderBinding5(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void i() {
        synchronized(this) {
            // No views to update. Clearing the bit is enough to report nothing pending.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void q() {
        synchronized(this) {
            // Bit 1 makes o() true until the next i() runs.
            this.dirtyFlags = 1L;
        }

        this.y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
