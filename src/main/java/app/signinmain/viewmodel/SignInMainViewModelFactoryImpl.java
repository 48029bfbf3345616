package app.signinmain.viewmodel;

import app.log.FeedItem;
import app.viewmodel.legacy.JoinTracker;

/**
 * Factory of the sign-in main screen's view model (app.log.FeedItem), built by SignInMainInjector.
 * The view model takes only the screen's join tracker, which the fragment passes to create.
 */
public final class SignInMainViewModelFactoryImpl implements FeedItem.Factory {
    @Override
    public final FeedItem create(JoinTracker logService) {
        return new FeedItem(logService);
    }
}
