/*
 * Supplies a FavoriteProductFragment with its activity injector, a log-service marker and a view
 * model factory. The constructor assembles both objects' provider chains from the app component's
 * product, favorite and context providers and wraps each in a CachingProvider. Inject then copies
 * the activity injector and the two providers' value fields into the fragment.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.log.FavoriteProductLogService;
import injection.AppComponent;

import bindings.BindingFactory;
import caching.CachingProvider;
import com.google.android.gms.internal.ads.tb_2;
import dagger.android.AndroidInjector;
import datasource.DataSourceFactory;
import app.factory.ProviderFactory;
import favoritedeps.FavoriteProductDependencies;
import favoritelist.FavoriteListTrackerProvider;
import favorite.product.list2.FavoriteProductFragment;
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel;
import kr.zalnobex.me.idus.presentation.favorite.content.product.viewmodel.FavoriteProductViewModelFactory;
import repository.RepositoryFactory;
import switches.FavoriteServiceFactory;
import usecase.ProductUseCaseFactory;

public final class FavoriteProductMembersInjector implements AndroidInjector {
    public final AppComponent component;

    /**
     * Despite its name, this field feeds the fragment's logServiceFactory, built over a
     * FavoriteListTrackerProvider.
     */
    public final CachingProvider viewModelFactoryProvider;

    public final CachingProvider viewModelProvider;

    public FavoriteProductMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        FavoriteListTrackerProvider favoriteListTrackerProvider = new FavoriteListTrackerProvider();
        this.viewModelFactoryProvider = new CachingProvider(2, favoriteListTrackerProvider);
        // Groups five sources built from the product and favorite API providers; only the favorite
        // service also takes the context provider.
        FavoriteProductDependencies favoriteProductDependencies = new FavoriteProductDependencies(new BindingFactory(appComponent.productApiProvider, 24), new FavoriteServiceFactory(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new RepositoryFactory(appComponent.productApiProvider, 26), new ProductUseCaseFactory(appComponent.productApiProvider, 0), new DataSourceFactory(appComponent.favoriteApiProvider, 22));
        this.viewModelProvider = new CachingProvider(2, new FavoriteProductViewModelFactory(new tb_2(4, favoriteProductDependencies, new ProviderFactory(appComponent.contextProvider, 9), false)));
    }

    @Override
    public final void inject(Object o) {
        FavoriteProductFragment favoriteProductFragment = (FavoriteProductFragment) o;
        favoriteProductFragment.androidInjector = this.component.activityInjector();
        // The casts here and below fail with ClassCastException if a CachingProvider's value is
        // not the expected factory type.
        favoriteProductFragment.logServiceFactory = (FavoriteProductLogService.LogMarker) this.viewModelFactoryProvider.value;
        favoriteProductFragment.viewModelFactory = (FavoriteProductViewModel.Factory) this.viewModelProvider.value;
    }
}
