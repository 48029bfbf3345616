/*
 * Stateless factory that builds a ProductListLogViewModel from the given lifecycle owner and gift
 * id, passing both unchanged.
 */
package nordabex;

import androidx.lifecycle.LifecycleOwner;

public final class SavedStateProviderFactory implements ProductListLogViewModel.ProductListLogViewModelFactory {
    @Override
    public final ProductListLogViewModel create(LifecycleOwner savedStateHandle, String giftId) {
        return new ProductListLogViewModel(savedStateHandle, giftId);
    }
}
