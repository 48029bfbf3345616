package giftrecommendlog;

import androidx.lifecycle.LifecycleOwner;
import nordabex.ProductListLogViewModel;

/**
 * Creates a new ProductListLogViewModel for each call, from the arguments passed to create.
 */
public final class ProductListLogViewModelFactoryProvider implements ProductListLogViewModel.ProductListLogViewModelFactory {
    @Override
    public final ProductListLogViewModel create(LifecycleOwner lifecycleOwner, String deeplinkUri) {
        return new ProductListLogViewModel(lifecycleOwner, deeplinkUri);
    }
}
