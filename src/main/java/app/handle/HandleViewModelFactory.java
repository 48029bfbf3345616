package app.handle;

import androidx.lifecycle.x_2;

/**
 * Passes both arguments unchanged to the HandleViewModel constructor.
 */
public final class HandleViewModelFactory implements HandleViewModel.Factory {
    @Override
    public final HandleViewModel create(x_2 savedStateHandle, String viewModelParcelKey) {
        return new HandleViewModel(savedStateHandle, viewModelParcelKey);
    }
}
