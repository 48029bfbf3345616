package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new PointSendViewModel for each call, from the arguments passed to create.
 */
public final class PointSendViewModelFactory implements PointSendViewModel.Factory {
    @Override
    public final PointSendViewModel create(LifecycleOwner lifecycle) {
        return new PointSendViewModel(lifecycle);
    }
}
