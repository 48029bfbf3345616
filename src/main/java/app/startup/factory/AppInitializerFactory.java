/*
 * Builds a ProductReviewTracker from a lifecycle owner and two strings by calling its constructor
 * directly.
 */
package app.startup.factory;

import androidx.lifecycle.LifecycleOwner;

public final class AppInitializerFactory implements ProductReviewTracker.Factory {
    @Override
    public final ProductReviewTracker create(LifecycleOwner handle, String firstArg, String secondArg) {
        return new ProductReviewTracker(handle, firstArg, secondArg);
    }
}
