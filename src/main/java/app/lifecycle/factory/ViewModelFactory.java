/*
 * Builds a new OrderCancelResultArgs from the given LifecycleOwner on every create call, through
 * the factory interface nested in that class.
 */
package app.lifecycle.factory;

import androidx.lifecycle.LifecycleOwner;

public final class ViewModelFactory implements OrderCancelResultArgs.OrderCancelResultArgsFactory {
    @Override
    public final OrderCancelResultArgs create(LifecycleOwner handle) {
        return new OrderCancelResultArgs(handle);
    }
}
