package reviewviewmodel;

import app.resources.ResourceStringProvider;
import app.review.viewmodel.ProductReviewViewModel;
import app.startup.factory.ProductReviewTracker;
import app.viewmodel2.RefundAccountChangeObservables;
import bundle.DependencyPair;

/**
 * Builds the ProductReviewViewModel from the arguments passed to create; primary yields its useCase
 * and secondary its stringProvider, both read on each create.
 */
public final class ProductReviewViewModelProvider implements ProductReviewViewModel.Factory {
    public final DependencyPair dependencies;

    public ProductReviewViewModelProvider(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ProductReviewViewModel create(String productUuid, String artistUuid, String categoryUuid, ProductReviewTracker logService) {
        return new ProductReviewViewModel(productUuid, artistUuid, categoryUuid, (RefundAccountChangeObservables) this.dependencies.primary.get(), (ResourceStringProvider) this.dependencies.secondary.get(), logService);
    }
}
