package app.lifecycle.factory3;

import androidx.lifecycle.x_2;

/**
 * Passes the handle unchanged to the OrderCancelSelectionArgs constructor.
 */
public final class StateViewModelFactory implements OrderCancelSelectionArgs.Factory {
    @Override
    public final OrderCancelSelectionArgs create(x_2 savedStateHandle) {
        return new OrderCancelSelectionArgs(savedStateHandle);
    }
}
