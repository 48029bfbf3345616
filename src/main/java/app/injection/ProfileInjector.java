package app.injection;

import android.content.Context;

import app.artist.product.FavoriteArtistCompletableUseCase;
import app.artist.product.FavoriteArtistUseCase;
import app.empathy.LikeEmpathyUseCase;
import app.empathy.RemoveEmpathyUseCase;
import app.feed.FeedHomeFragment;
import app.feed.tracking.ArtistFeedTracker;
import app.visibility2.ArtistFeedViewModel;
import app.visibility2.ArtistFeedViewModelFactoryImpl;
import app.visibility2.TimedVisibilityController;
import artistfeedtracking.ArtistFeedTrackerProvider;
import cache.CachingProvider;
import com.google.android.gms.internal.ads.ah2;
import com.google.android.gms.internal.ads.tb_2;
import dagger.android.AndroidInjector;
import feed.content.FeedContents;
import injection.AppComponent;
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider;
import providers.ReactionStringProviderImpl;

/**
 * Injects the main screen's feed tab (FeedHomeFragment): the activity injector, the feed log service factory, the
 * feed view model factory (both built once) and the follow tooltip's timer over the preference store.
 */
public final class ProfileInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider trackerFactoryProvider;
    public final CachingProvider viewModelFactoryProvider;

    public ProfileInjector(AppComponent component) {
        this.component = component;
        this.trackerFactoryProvider = new CachingProvider(2, new ArtistFeedTrackerProvider());
        // The feed-home group's slot c is the feed loader over the artist API (the view model reads only that slot);
        // the feed group holds follow (a), unfollow (b), like (c) and unlike (d), as the feed's follow and empathy
        // handlers read them.
        ArtistFeedViewModelFactoryImpl factory = new ArtistFeedViewModelFactoryImpl(
                () -> new tb_2(null, null, new FeedContents(component.artistApiProvider.get()), null),
                () -> new FeedHomeStringProvider(component.contextProvider.get()),
                () -> new ReactionStringProviderImpl(component.contextProvider.get()),
                () -> new ah2(new FavoriteArtistUseCase(component.artistFavoriteApiProvider.get()),
                        new FavoriteArtistCompletableUseCase(component.artistFavoriteApiProvider.get()),
                        new LikeEmpathyUseCase(component.miscApiProvider.get()),
                        new RemoveEmpathyUseCase(component.miscApiProvider.get())));
        this.viewModelFactoryProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        FeedHomeFragment fragment = (FeedHomeFragment) candidate;
        fragment.androidInjector = this.component.activityInjector();
        fragment.feedTrackerFactory = (ArtistFeedTracker.Factory) this.trackerFactoryProvider.instance;
        fragment.viewModelFactory = (ArtistFeedViewModel.Factory) this.viewModelFactoryProvider.instance;
        fragment.feedHomeFollowTooltipManager = new TimedVisibilityController(this.component.preferenceStoreProvider.get());
    }
}
