package reviewlist;

import app.inject.Provider;
import app.photoreview.ReviewTextProvider;
import app.product.pages.ProductPagesViewModel;
import app.reviews.PhotoReviewUseCase;
import com.google.android.gms.internal.ads.xc0_2;
import photo.review.log.PhotoReviewTracker;

/**
 * The photo review list's view model factory over the injector's pair: a the use case provider, b the
 * string provider. A new view model, with the providers' current values, on every create().
 */
public final class ReviewListViewModelFactory implements ProductPagesViewModel.Factory {
    public final xc0_2 dependencies;

    public ReviewListViewModelFactory(xc0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ProductPagesViewModel create(String productUuid, PhotoReviewTracker logService) {
        PhotoReviewUseCase useCase = (PhotoReviewUseCase) ((Provider) dependencies.a).get();
        ReviewTextProvider stringProvider = (ReviewTextProvider) ((Provider) dependencies.b).get();
        return new ProductPagesViewModel(productUuid, useCase, stringProvider, logService);
    }
}
