/*
 * Implements HandleViewModel.Factory by passing the lifecycle owner and string key unchanged to a
 * new HandleViewModel.
 */
package app.handle;

import androidx.lifecycle.LifecycleOwner;

public final class HandleViewModelFactory implements HandleViewModel.Factory {
    @Override
    public final HandleViewModel create(LifecycleOwner savedStateHandle, String viewModelParcelKey) {
        return new HandleViewModel(savedStateHandle, viewModelParcelKey);
    }
}
