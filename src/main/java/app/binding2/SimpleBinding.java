package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding whose layout has no expressions. Its only state is a dirty flag, which i() just clears.
 */
public final class SimpleBinding extends FrameBinding2 {

    public long mDirtyFlags;

    public SimpleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FrameLayout frameLayout) {
        super(bindingComponent, view, frameLayout);
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void q() {
        synchronized (this) {
            // Bit 1 marks the initial rebind so o() reports pending work once.
            this.mDirtyFlags = 1L;
        }
        y();
    }

    @Override
    public final boolean v(int i, int i2, Object obj) {
        return false;
    }
}
