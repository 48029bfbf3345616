package tracking;

import androidx.lifecycle.LifecycleOwner;
import app.product.recommend.ProductRecommendTracker;

/**
 * Creates a new ProductRecommendTracker for each call, from the arguments passed to create.
 */
public final class FavoriteProductTrackerFactory implements ProductRecommendTracker.Factory {
    @Override
    public final ProductRecommendTracker create(LifecycleOwner owner, String baseProductUuid) {
        return new ProductRecommendTracker(owner, baseProductUuid);
    }
}
