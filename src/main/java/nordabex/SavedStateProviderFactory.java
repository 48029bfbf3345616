package nordabex;

import androidx.lifecycle.x_2;

public final class SavedStateProviderFactory implements ProductListLogViewModel.ProductListLogViewModelFactory {
    @Override
    public final ProductListLogViewModel create(x_2 savedStateHandle, String giftId) {
        // Builds a new view model on every call. Nothing is cached.
        return new ProductListLogViewModel(savedStateHandle, giftId);
    }
}
