package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity;

/**
 * Builds the members injector of {@link FeedEventListActivity}; selector 2 is the one
 * {@link ServiceProvider2} passes for the feed event list screen.
 */
public final class SubcomponentInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public final int selector;

    public SubcomponentInjectorFactory(AppComponent component, int selector) {
        this.component = component;
        this.selector = selector;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((FeedEventListActivity) instance).getClass();
        return new FeedEventListMembersInjector(this.component);
    }
}
