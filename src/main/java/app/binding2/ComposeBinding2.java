package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

/**
 * Binding with no variables around a ComposeView; content is set elsewhere, so only the rebind bit
 * is tracked.
 */
public final class ComposeBinding2 extends ComposeBinding {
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

    public ComposeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, ComposeView composeView) {
        super(bindingComponent, view, composeView);
    }
}
