package app.productlog;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new ProductActionLogger for each call, from the arguments passed to create.
 */
public final class RecommendLogger implements ProductActionLogger.Factory {
    @Override
    public final ProductActionLogger create(LifecycleOwner lifecycleOwner, String baseProductUuid) {
        return new ProductActionLogger(lifecycleOwner, baseProductUuid);
    }
}
