/*
 * Wires an UpSellProductListActivity with a cached bundle logger factory and a cached view model
 * factory. The view model chain joins an artist-API product list provider with a
 * context-and-favourite provider in ArtistProductProvider and adds a context-based store. It then
 * passes both through RecentlyViewedRepository and RecentlyViewedPresenter, which here are links
 * in the provider chain despite their names.
 */
package app.injection;

import app.artist.product2.ArtistProductListViewModel;
import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

import api2.ArtistApi;
import api2.FavoriteApi;
import app.artist.product.ArtistProductProvider;
import artist.productbundle.log.ArtistProductBundleLogger;
import app.artist.productbundle.log.ArtistProductBundleLoggerProvider;
import cache.CachingProvider;
import app.di.ContextDependencyProvider;
import app.di.DomainProviderSwitch;
import app.inject.Provider;
import addresslist.RecentlyViewedRepository;
import app.switching.SwitchedProvider;
import app.upsell.RecentlyViewedPresenter;
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity;

public final class UpSellProductListActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider upSellFactory;
    public final CachingProvider upSellViewModelFactory;

    public UpSellProductListActivityInjector(AppComponent component) {
        this.component = component;
        ArtistProductBundleLoggerProvider argsFactory = new ArtistProductBundleLoggerProvider();
        this.upSellFactory = new CachingProvider(2, argsFactory);
        Provider<ArtistApi> artistProfileApiProvider = component.artistApiProvider;
        DomainProviderSwitch artistProductListRepositoryProvider =
                new DomainProviderSwitch(artistProfileApiProvider, 9);
        Provider<Context> contextProvider = component.contextProvider;
        Provider<FavoriteApi> favoriteApiProvider = component.favoriteApiProvider;
        // The context provider feeds both this and the SwitchedProvider below.
        ContextDependencyProvider favoriteRepositoryProvider =
                new ContextDependencyProvider(contextProvider, favoriteApiProvider, 2);
        // The artist list provider comes first and the favourite provider second; the trailing 2
        // is ArtistProductProvider's selector.
        ArtistProductProvider artistProductRepositoryProvider =
                new ArtistProductProvider(artistProductListRepositoryProvider, favoriteRepositoryProvider, 2);
        SwitchedProvider storeProvider = new SwitchedProvider(contextProvider, 7);
        RecentlyViewedRepository recentlyViewedRepositoryProvider =
                new RecentlyViewedRepository(artistProductRepositoryProvider, storeProvider);
        RecentlyViewedPresenter recentlyViewedPresenterProvider =
                new RecentlyViewedPresenter(recentlyViewedRepositoryProvider);
        // inject casts this provider's instance to ArtistProductListViewModel.Factory, so the
        // chain must yield that type.
        this.upSellViewModelFactory = new CachingProvider(2, recentlyViewedPresenterProvider);
    }

    @Override
    public final void inject(Object o) {
        UpSellProductListActivity instance = (UpSellProductListActivity) o;
        instance.androidInjector = component.activityInjector();
        instance.productListFactory = (ArtistProductBundleLogger.Factory) upSellFactory.instance;
        instance.viewModelFactory = (ArtistProductListViewModel.Factory) upSellViewModelFactory.instance;
    }
}
