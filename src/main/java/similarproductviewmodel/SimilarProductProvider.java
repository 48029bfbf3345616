package similarproductviewmodel;

import app.affiliate.ValueWrapper;
import app.delegate.ProviderHolder;
import app.inject.Provider;
import app.similarproduct2.SimilarProductViewModel;
import app.state.factory.FavoriteAdTracker;

/**
 * The similar-product sheet's assisted view model factory: the wrapped provider (app.similarproduct2.SwitchingProvider
 * kind 0) yields the use case holder (first: the similar product list, second: the favourite toggle) for each
 * new view model.
 */
public final class SimilarProductProvider implements SimilarProductViewModel.SimilarProductViewModelFactory {
    public final ValueWrapper useCaseProvider;

    public SimilarProductProvider(ValueWrapper useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public SimilarProductViewModel create(String productUuid, String productImage, FavoriteAdTracker logService) {
        ProviderHolder useCase = (ProviderHolder) ((Provider<?>) this.useCaseProvider.getValue()).get();
        return new SimilarProductViewModel(productUuid, productImage, useCase, logService);
    }
}
