/*
 * Builds a HotTrendTracker from a lifecycle owner and an id provider, returning a new instance on
 * every call.
 */
package app.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.context.IdProvider;

public final class PresenterFactory implements HotTrendTracker.HotTrendTrackerFactory {
    @Override
    public final HotTrendTracker create(LifecycleOwner navigationBackStackEntry, IdProvider idProvider) {
        return new HotTrendTracker(navigationBackStackEntry, idProvider);
    }
}
