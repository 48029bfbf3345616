/*
 * Implements OrderCancelSelectionArgs.Factory; each create call builds a new
 * OrderCancelSelectionArgs from the given lifecycle owner.
 */
package app.lifecycle.factory3;

import androidx.lifecycle.LifecycleOwner;

public final class StateViewModelFactory implements OrderCancelSelectionArgs.Factory {
    @Override
    public final OrderCancelSelectionArgs create(LifecycleOwner savedStateHandle) {
        return new OrderCancelSelectionArgs(savedStateHandle);
    }
}
