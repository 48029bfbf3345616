package app.presenter;

import androidx.lifecycle.x_2;

import app.context.IdProvider;

public final class PresenterFactory implements HotTrendTracker.Factory {
    @Override
    public final HotTrendTracker create(x_2 navigationBackStackEntry, IdProvider idProvider) {
        return new HotTrendTracker(navigationBackStackEntry, idProvider);
    }
}
