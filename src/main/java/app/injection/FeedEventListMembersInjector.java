/*
 * Injects a FeedEventListActivity with its activity injector, an artist feed tracker factory, an
 * artist feed view model factory and a new GuideWatchStore. The two factories come from
 * CachingProvider wrappers built in the constructor. The guide store is the only object made at
 * inject time, from the app component's preference storage.
 */
package app.injection;

import injection.AppComponent;

import app.apiholder4.SwitchingProvider;
import app.feed.artist.ArtistFeedViewModel;
import artistfeed.ArtistFeedViewModelProvider;
import app.feed.tracking.ArtistFeedTracker;
import artistfeedtracking.ArtistFeedTrackerProvider;
import caching.CachingProvider;
import comments.CommentStateHolder;
import dagger.android.AndroidInjector;
import app.factory.ProviderFactory;
import guide.GuideWatchStore;
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity;
import misc.MiscProviderSwitch;
import misc.MiscServiceSwitch;
import providers.ApiServiceFactory;
import recommendation.engraving.StateHolder;
import app.di.ServiceFactory;

public final class FeedEventListMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider presenterProvider;

    public final CachingProvider viewModelProvider;

    public FeedEventListMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        ArtistFeedTrackerProvider artistFeedTrackerProvider = new ArtistFeedTrackerProvider();
        this.presenterProvider = new CachingProvider(2, artistFeedTrackerProvider);
        // The StateHolder combines an artist API source, a context-based service and a
        // CommentStateHolder built from the artist-favorite and misc API providers. The
        // SwitchingProvider here is the imported app.apiholder4 class, which shadows this
        // package's class of the same name.
        StateHolder stateHolder = new StateHolder(new ObjectProvider(11, new SwitchingProvider(appComponent.artistApiProvider, 1)), new ServiceFactory(appComponent.contextProvider, 19), new CommentStateHolder(new ApiServiceFactory(appComponent.artistFavoriteApiProvider, 9), new ProviderFactory(appComponent.artistFavoriteApiProvider, 6), new MiscProviderSwitch(appComponent.miscApiProvider, 1), new MiscServiceSwitch(appComponent.miscApiProvider, 1)));
        this.viewModelProvider = new CachingProvider(2, new ArtistFeedViewModelProvider(stateHolder));
    }

    @Override
    public final void inject(Object o) {
        FeedEventListActivity feedEventListActivity = (FeedEventListActivity) o;
        AppComponent appComponent = this.component;
        feedEventListActivity.androidInjector = appComponent.activityInjector();
        feedEventListActivity.argsFactory = (ArtistFeedTracker.Factory) this.presenterProvider.value;
        feedEventListActivity.viewModelFactory = (ArtistFeedViewModel.Factory) this.viewModelProvider.value;
        // A new GuideWatchStore is created on each inject call, from the value
        // preferenceStorageProvider.get() returns at that moment.
        feedEventListActivity.empathyGuideManager = new GuideWatchStore(appComponent.preferenceStorageProvider.get());
    }
}
