/*
 * Builds, once per injector, the two factories a follow-artist fragment needs and assigns them on
 * each inject. The second factory comes from a chain. Five artist use-case sources, drawn from two
 * different ArtistApi types, are grouped. That group is paired with a context-based factory in a
 * holder and wrapped in a factory module. Only providers are passed along the chain, and none is
 * resolved while building.
 */
package app.injection;

import followviewmodel.FollowArtistViewModel;
import injection.AppComponent;

import android.content.Context;

import api2.ArtistApi;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.delegate.ProviderHolder;
import favoriteartists.FavoriteArtistsFactoryProvider;
import app.favorite.artists.FavoriteArtistsViewModel;
import followartist.FollowArtistFactoryModule;
import followartist.FollowArtistUseCases;
import app.follow.artist.FollowArtistFactory;
import app.follow.artist.FollowArtistFragment;
import app.inject.Provider;
import app.dispatch3.ApiProviderFactory;

// Injects FollowArtistFragment with the activity injector and its two view-model factories.
public final class FeedActivityInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public FeedActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        FavoriteArtistsFactoryProvider favoriteArtistsFactoryProvider = new FavoriteArtistsFactoryProvider();
        this.firstFactory = new CachingProvider(2, favoriteArtistsFactoryProvider);
        // api2.ArtistApi backs the first three sources below; the other ArtistApi, from
        // app.artist.api, comes from artistFavoriteApiProvider and backs the last two.
        Provider<ArtistApi> artistApiProvider = appComponent.artistApiProvider;
        ApiProviderFactory artistUseCaseProvider = new ApiProviderFactory(artistApiProvider, 1);
        app.artist.ArtistModuleFactory artistUseCaseFactory = new app.artist.ArtistModuleFactory(artistApiProvider, 0);
        app.dispatch3.ProviderFactory artistUseCaseSupplier = new app.dispatch3.ProviderFactory(artistApiProvider, 1);
        Provider<app.artist.api.ArtistApi> artistDetailApiProvider = appComponent.artistFavoriteApiProvider;
        providers.ServiceFactory interactorFactory = new providers.ServiceFactory(artistDetailApiProvider, 9);
        app.factory.ProviderFactory artistInteractorFactory = new app.factory.ProviderFactory(artistDetailApiProvider, 6);
        // The three api2.ArtistApi sources come first and the two app.artist.api sources last,
        // each in the position its constructor parameter expects.
        FollowArtistUseCases followArtistUseCases = new FollowArtistUseCases(artistUseCaseProvider, artistUseCaseFactory, artistUseCaseSupplier, interactorFactory, artistInteractorFactory);
        Provider<Context> contextProvider = appComponent.contextProvider;
        FollowArtistFactory followArtistFactory = new FollowArtistFactory(contextProvider, 0);
        // The holder pairs the use cases with the context-based follow factory; the module wraps
        // that holder, and the module is what secondFactory holds.
        ProviderHolder providerHolder = new ProviderHolder(followArtistUseCases, followArtistFactory);
        FollowArtistFactoryModule followArtistFactoryModule = new FollowArtistFactoryModule(providerHolder);
        this.secondFactory = new CachingProvider(2, followArtistFactoryModule);
    }

    @Override
    public final void inject(Object obj) {
        FollowArtistFragment followArtistFragment = (FollowArtistFragment) obj;
        // Each call reads the component's activity injector anew rather than from a holder.
        followArtistFragment.androidInjector = this.component.activityInjector();
        // artistFactory gets the favorite artists factory from the first holder, and
        // viewModelFactory gets the follow module from the second.
        followArtistFragment.artistFactory = (FavoriteArtistsViewModel.FavoriteArtistsViewModelFactory) this.firstFactory.value;
        followArtistFragment.viewModelFactory = (FollowArtistViewModel.Factory) this.secondFactory.value;
    }
}
