package app.lifecycle.factory;

import androidx.lifecycle.x_2;

/**
 * Creates OrderCancelResultArgs from the saved state handle it is given.
 */
public final class ViewModelFactory implements OrderCancelResultArgs.OrderCancelResultArgsFactory {
    @Override
    public final OrderCancelResultArgs create(x_2 handle) {
        return new OrderCancelResultArgs(handle);
    }
}
