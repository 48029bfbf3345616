package app.productlog;

import androidx.lifecycle.LifecycleOwner;

/**
 * Factory of the no-op logger: a new logger bound to the given lifecycle owner on every call.
 */
public final class ProductDetailNoopLoggerFactory implements ProductDetailNoopLogger.Factory {
    @Override
    public final ProductDetailNoopLogger create(LifecycleOwner lifecycleOwner) {
        return new ProductDetailNoopLogger(lifecycleOwner);
    }
}
