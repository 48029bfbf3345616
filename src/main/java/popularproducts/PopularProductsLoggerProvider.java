package popularproducts;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new PopularProductsLogger for each call, from the arguments passed to create.
 */
public final class PopularProductsLoggerProvider implements PopularProductsLogger.Factory {
    @Override
    public final PopularProductsLogger create(LifecycleOwner owner) {
        return new PopularProductsLogger(owner);
    }
}
