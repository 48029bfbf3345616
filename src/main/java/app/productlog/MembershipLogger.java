package app.productlog;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new OrderButtonClickLogger for each call, from the arguments passed to create.
 */
public final class MembershipLogger implements OrderButtonClickLogger.Factory {
    @Override
    public final OrderButtonClickLogger create(LifecycleOwner lifecycleOwner) {
        return new OrderButtonClickLogger(lifecycleOwner);
    }
}
