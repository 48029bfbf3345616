/*
 * Injects a CategoryShopFragment with a tracker factory, a view-model factory and the component's
 * activity injector. The constructor builds both factories once, each held in a CachingProvider.
 * ShopAndUploadInjector also constructs this class just to read the same two providers for the
 * category shop activity, so changing what they hold affects both screens.
 */
package app.injection;

import injection.AppComponent;

import app.categoryshop.log.CategoryShopTracker;
import app.categoryshop.log.CategoryShopTrackerFactoryImpl;
import app.categoryshop.view.CategoryShopFragment;
import app.categoryshop.viewmodel.CategoryShopUseCases;
import app.categoryshop.CategoryShopViewModel;
import app.categoryshop.viewmodel.CategoryShopViewModelFactoryImpl;
import brireto.DependencyProvider;
import cache.CachingProvider;
import app.di.StringProviderSwitch;
import app.product.ProductUseCaseProvider;
import app.factory.ProviderFactory;
import app.resourceproviders.ResourceProviderSwitch;
import app.dispatch3.ApiProviderFactory;
import com.google.android.gms.internal.ads.p9_2;
import dagger.android.AndroidInjector;

public final class ScreenInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public ScreenInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new CategoryShopTrackerFactoryImpl());
        // The category shop use cases draw on six wrappers. Five wrap the category shop API
        // provider, and one ProductUseCaseProvider combines local settings with the product API
        // provider. The context provider is supplied twice around them, through an
        // ApiProviderFactory and a ResourceProviderSwitch.
        CategoryShopViewModelFactoryImpl factory = new CategoryShopViewModelFactoryImpl(new p9_2(new ApiProviderFactory(component.contextProvider, 20), new CategoryShopUseCases(new DependencyProvider(component.categoryShopApiProvider, 14), new ProviderFactory(component.categoryShopApiProvider, 19), new DependencyProvider(component.categoryShopApiProvider, 13), new ProductUseCaseProvider(new StringProviderSwitch(component.localSettingsProvider, 27), component.productApiProvider, 1), new ResourceProviderSwitch(component.categoryShopApiProvider, 18), new ProviderFactory(component.categoryShopApiProvider, 20)), new ResourceProviderSwitch(component.contextProvider, 7)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate that is not a CategoryShopFragment fails the cast with ClassCastException.
        // The tracker factory lands in pageFactory.
        CategoryShopFragment screen = (CategoryShopFragment) candidate;
        screen.androidInjector = this.component.activityInjector();
        screen.pageFactory = (CategoryShopTracker.TrackerFactory) this.firstProvider.instance;
        screen.viewModelFactory = (CategoryShopViewModel.Factory) this.secondProvider.instance;
    }
}
