package app.injection;

import injection.AppComponent;

import app.apis.holder.ApisHolder;
import app.di.ContextDependencyProvider;
import cache.CachingProvider;
import com.google.android.gms.internal.ads.e10_2;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity;
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductListViewModel;
import productlist.analytics.ProductListTracker;

/**
 * Injects CategoryProductListActivity (ActivityInjectorFactory4 case 1) with the activity injector, the list
 * tracker factory and the view-model factory. The view model's use-case group (e10_2) holds the product
 * list API holder (slot a, the one the view model reads) and the wishlist controller (slot b, the favourite
 * use case of the category group); the string provider is app.factory.ProviderFactory kind 17.
 */
public final class CategoryProductListActivityInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider trackerProvider;

    public final CachingProvider viewModelProvider;

    public CategoryProductListActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        trackerProvider = new CachingProvider(2, (ProductListTracker.Factory) ProductListTracker::new);
        ContextDependencyProvider wishlist = new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2);
        app.inject.Provider<e10_2> useCaseGroup = () -> new e10_2(new ApisHolder(appComponent.productApiProvider.get()), wishlist.get(), null);
        viewModelProvider = new CachingProvider(2, new CategoryProductListViewModelFactoryImpl(useCaseGroup,
                new app.factory.ProviderFactory(appComponent.contextProvider, 17)));
    }

    @Override
    public final void inject(Object instance) {
        CategoryProductListActivity activity = (CategoryProductListActivity) instance;
        activity.androidInjector = component.activityInjector();
        activity.viewModelFactory = (CategoryProductListViewModel.Factory) viewModelProvider.get();
        activity.listFactory = (ProductListTracker.Factory) trackerProvider.get();
    }
}
