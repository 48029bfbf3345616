package app.product.recommend2;

import androidx.lifecycle.LifecycleOwner;
import product.recommend2.InactiveRecommendViewModel;

/**
 * Creates a new InactiveRecommendViewModel for each call, from the arguments passed to create.
 */
public final class InactiveRecommendProvider implements InactiveRecommendViewModel.Factory {
    @Override
    public final InactiveRecommendViewModel create(LifecycleOwner owner, String baseProductUuid, String baseProductStatus) {
        return new InactiveRecommendViewModel(owner, baseProductUuid, baseProductStatus);
    }
}
