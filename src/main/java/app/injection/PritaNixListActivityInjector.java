/*
 * Wires a PritaNixListActivity with two cached factories, one for the inactive recommendation
 * list, built without dependencies, and one for the PritaNix view model. The second chain pairs a
 * product-API screen provider with a lambda that builds an UpdateFavoriteUseCase, joins them in a
 * SwitchingProvider and wraps that in PritaNixProvider.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

import api2.FavoriteApi;
import api2.ProductApi;
import cache.CachingProvider;
import app.favorite.UpdateFavoriteUseCase;
import app.di.ScreenProviderSwitch;
import app.inject.Provider;
import app.product.alternative.PritaNixProvider;
import app.product.alternative.PritaNixViewModel;
import app.product.alternative.SwitchingProvider;
import app.product.recommend2.InactiveRecommendProvider;
import product.recommend2.InactiveRecommendViewModel;
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity;

public final class PritaNixListActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider recommendFactory;
    public final CachingProvider viewModelFactory;

    public PritaNixListActivityInjector(AppComponent component) {
        this.component = component;
        InactiveRecommendProvider inactiveRecommendProvider = new InactiveRecommendProvider();
        this.recommendFactory = new CachingProvider(2, inactiveRecommendProvider);
        Provider<ProductApi> productApiProvider = component.productApiProvider;
        // Selector 12 over the product API, the same pair CartActivityInjector uses for its
        // category query provider.
        ScreenProviderSwitch productScreenProvider = new ScreenProviderSwitch(productApiProvider, 12);
        Provider<Context> contextProvider = component.contextProvider;
        Provider<FavoriteApi> favoriteApiProvider = component.favoriteApiProvider;
        // The favourite toggle that the view model's wishlist tap casts its use case to (UpdateFavoriteUseCase, whose
        // callback gets the Result2 that its ResponseHandler reads); ContextDependencyProvider 2 builds a WishlistController.
        Provider<UpdateFavoriteUseCase> favoriteRepositoryProvider = () -> new UpdateFavoriteUseCase(favoriteApiProvider.get());
        // This SwitchingProvider is the app.product.alternative one; it takes the screen provider
        // first, the favourite provider second, and selector 0.
        SwitchingProvider switchingProvider =
                new SwitchingProvider(productScreenProvider, favoriteRepositoryProvider, 0);
        // The factory reads the use-case pair provider directly.
        PritaNixProvider pritaNixProvider = new PritaNixProvider(switchingProvider);
        this.viewModelFactory = new CachingProvider(2, pritaNixProvider);
    }

    @Override
    public final void inject(Object o) {
        PritaNixListActivity instance = (PritaNixListActivity) o;
        instance.androidInjector = component.activityInjector();
        // The recommendation factory goes into listViewModelFactoryHolder and the PritaNix one
        // into viewModelFactory.
        instance.listViewModelFactoryHolder = (InactiveRecommendViewModel.Factory) recommendFactory.instance;
        instance.viewModelFactory = (PritaNixViewModel.Factory) viewModelFactory.instance;
    }
}
