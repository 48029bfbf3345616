package app.productdetail.handler;

import app.productlog.ProductActionLogger;

/**
 * Creates a new ProductLogViewModel for each call, from the arguments passed to create.
 */
public final class RecommendViewModelProvider implements ProductLogViewModel.Factory {
    @Override
    public final ProductLogViewModel create(ProductActionLogger logService) {
        return new ProductLogViewModel(logService);
    }
}
