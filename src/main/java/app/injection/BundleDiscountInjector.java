/*
 * Builds, once per injector, two holders for the factories a bundle discount screen needs, then
 * hands them out on each inject. The first holder wraps a tracker provider with no inputs. The
 * second wraps a view-model factory assembled from product, favorite and context sources, which
 * are taken as providers from the app component. No get is called on those providers while
 * building. inject then casts each held value to the type of the field it fills.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import api2.FavoriteApi;
import api2.ProductApi;
import app.tracking.BundleBenefitTracker;
import bundlebenefit.BundleBenefitTrackerProvider;
import bundlediscount.BundleDiscountDependencies;
import app.provider.PagedListViewModel;
import bundlediscount.BundleDiscountViewModelFactory;
import bundlediscount.UseCaseBundle;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.ContextDependencyProvider;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity;

// Injects BundleDiscountActivity with the activity injector and its two view-model factories.
public final class BundleDiscountInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public BundleDiscountInjector(AppComponent appComponent) {
        this.component = appComponent;
        // This provider object feeds firstFactory and nothing else.
        BundleBenefitTrackerProvider bundleBenefitTrackerProvider = new BundleBenefitTrackerProvider();
        this.firstFactory = new CachingProvider(2, bundleBenefitTrackerProvider);
        Provider<ProductApi> productApiProvider = appComponent.productApiProvider;
        app.di.StringProviderSwitch productRepositoryFactory = new app.di.StringProviderSwitch(productApiProvider, 11);
        Provider<Context> contextProvider = appComponent.contextProvider;
        Provider<FavoriteApi> favoriteApiProvider = appComponent.favoriteApiProvider;
        // The same context-plus-favorites wiring, with the same trailing 2, appears in the
        // frequently purchased and search result injectors.
        ContextDependencyProvider favoriteRepositoryFactory = new ContextDependencyProvider(contextProvider, favoriteApiProvider, 2);
        // The bundle groups the product and favorite sources; FriendInviteInjector builds the same
        // class with 3 instead of 0.
        UseCaseBundle useCaseBundle = new UseCaseBundle(productRepositoryFactory, favoriteRepositoryFactory, 0);
        app.di.ServiceFactory contextRepositoryCreator = new app.di.ServiceFactory(contextProvider, 17);
        BundleDiscountDependencies bundleDiscountDependencies = new BundleDiscountDependencies(useCaseBundle, contextRepositoryCreator);
        BundleDiscountViewModelFactory bundleDiscountViewModelFactory = new BundleDiscountViewModelFactory(bundleDiscountDependencies);
        this.secondFactory = new CachingProvider(2, bundleDiscountViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        // A null obj passes the cast and then fails with NullPointerException on the first field
        // write; an object of another type fails the cast.
        BundleDiscountActivity bundleDiscountActivity = (BundleDiscountActivity) obj;
        bundleDiscountActivity.androidInjector = this.component.activityInjector();
        // The stored value is cast, not checked, so a type mismatch shows up as ClassCastException
        // here, at injection time.
        bundleDiscountActivity.detailViewModelFactory = (BundleBenefitTracker.Factory) this.firstFactory.value;
        bundleDiscountActivity.viewModelFactory = (PagedListViewModel.PagedListViewModelFactory) this.secondFactory.value;
    }
}
