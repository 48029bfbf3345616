package app.productdetail.handler;

import app.productlog.ProductDetailNoopLogger;

/**
 * Factory of the bundle discount sheet's view model: the logger comes from the caller, the view
 * model has no injected dependencies.
 */
public final class ProductDetailSubscriptionViewModelFactory implements ProductDetailSubscriptionViewModel.Factory {
    @Override
    public final ProductDetailSubscriptionViewModel create(ProductDetailNoopLogger logService) {
        return new ProductDetailSubscriptionViewModel(logService);
    }
}
