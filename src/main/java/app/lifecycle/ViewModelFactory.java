/*
 * Creates a new PointSendViewModel on each create call, handing it the given LifecycleOwner.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public final class ViewModelFactory implements PointSendViewModel.Factory {
    @Override
    public final PointSendViewModel create(LifecycleOwner savedStateHandle) {
        return new PointSendViewModel(savedStateHandle);
    }
}
