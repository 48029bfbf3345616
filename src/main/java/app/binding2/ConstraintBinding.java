package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with no variables; the constraint layout comes in through the superclass and only the
 * rebind bit is tracked.
 */
public final class ConstraintBinding extends ConstraintItemBinding {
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

    public ConstraintBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout) {
        super(bindingComponent, view, rootLayout);
    }
}
