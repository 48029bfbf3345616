/*
 * Sets up a home best-products fragment. The constructor chains the product API, context and
 * favorite API providers into a product list view-model factory and pairs it with a logger
 * factory. Inject hands both, with the activity injector, to the fragment.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.ContextDependencyProvider;
import app.di.StringProviderSwitch;
import home.best.HomeBestFragment;
import popularproducts.PopularProductsLogger;
import popularproducts.PopularProductsLoggerProvider;
import app.inject.ProviderHolder;
import app.products.ComponentFactory;
import app.products.ProductListViewModel;
import productswitch.ProductSwitchProvider;

public final class DetailViewMembersInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public DetailViewMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new PopularProductsLoggerProvider());
        // The product API provider and the context/favorite pair both feed one
        // ProductSwitchProvider, which is held in a ProviderHolder and wrapped by ComponentFactory
        // before being cached.
        secondProvider = new CachingProvider(2, new ComponentFactory(new ProviderHolder(new ProductSwitchProvider(new StringProviderSwitch(appComponent.productApiProvider, 23), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), 3))));
    }

    @Override
    public final void inject(Object o) {
        HomeBestFragment instance = (HomeBestFragment) o;
        instance.androidInjector = component.activityInjector();
        // The first wrapper's object goes into listViewModelFactory and must be a
        // PopularProductsLogger.Factory, or the cast throws ClassCastException.
        instance.listViewModelFactory = (PopularProductsLogger.Factory) firstProvider.instance;
        instance.viewModelFactory = (ProductListViewModel.Factory) secondProvider.instance;
    }

}
