/*
 * Builds, once per injector, the two factories a frequently purchased product screen needs and
 * assigns them on each inject. The first is a constructor reference, so no page object exists
 * until it is invoked. The second is a product list view-model factory over an order use-case
 * source paired with the shared favorites source. Both are kept in holders and read back through
 * their value field.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import api2.FavoriteApi;
import api2.OrderApi2;
import cache.CachingProvider;
import composite.UseCasePair;
import dagger.android.AndroidInjector;
import app.di.ContextDependencyProvider;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.order.frequently.view.FrequentlyPurchasedProductDetailActivity;
import productlist.ProductListDependencies;
import app.productlist3.ProductListViewModelFactory;
import app.product.repurchase.RepurchaseListPage;
import usecase.UseCaseFactory;

// Injects FrequentlyPurchasedProductDetailActivity with the activity injector and its two view-model factories.
public final class FrequentlyPurchasedInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public FrequentlyPurchasedInjector(AppComponent appComponent) {
        this.component = appComponent;
        // The factory's single method calls the RepurchaseListPage constructor with its arguments,
        // making a new page object per call.
        RepurchaseListPage.Factory repurchaseListPage = RepurchaseListPage::new;
        this.firstFactory = new CachingProvider(2, repurchaseListPage);
        // The frequently purchased products endpoint lives on api2.OrderApi2 (getFrequentlyPurchasedProducts).
        Provider<OrderApi2> orderApiProvider = appComponent.orderApi2Provider;
        // Only the provider is passed; no OrderApi2 instance is obtained here.
        UseCaseFactory orderUseCaseFactory = new UseCaseFactory(orderApiProvider, 10);
        Provider<Context> contextProvider = appComponent.contextProvider;
        Provider<FavoriteApi> favoriteApiProvider = appComponent.favoriteApiProvider;
        // Same wiring, with the same trailing 2, as the bundle discount and search result
        // injectors.
        ContextDependencyProvider favoriteRepositoryFactory = new ContextDependencyProvider(contextProvider, favoriteApiProvider, 2);
        // UseCasePair gets 3 here; SendCouponInjector builds the same class with 1.
        UseCasePair useCasePair = new UseCasePair(orderUseCaseFactory, favoriteRepositoryFactory, 3);
        ProductListDependencies productListDependencies = new ProductListDependencies(useCasePair);
        ProductListViewModelFactory productListViewModelFactory = new ProductListViewModelFactory(productListDependencies);
        this.secondFactory = new CachingProvider(2, productListViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        FrequentlyPurchasedProductDetailActivity frequentlyPurchasedProductDetailActivity = (FrequentlyPurchasedProductDetailActivity) obj;
        frequentlyPurchasedProductDetailActivity.androidInjector = this.component.activityInjector();
        frequentlyPurchasedProductDetailActivity.productViewModelFactory = (RepurchaseListPage.Factory) this.firstFactory.value;
        // The target type is written fully qualified because it is not imported; a stored value of
        // another type fails here with ClassCastException.
        frequentlyPurchasedProductDetailActivity.viewModelFactory = (kr.zalnobex.me.idus.presentation.order.frequently.viewmodel.FrequentlyPurchasedProductDetailViewModel.Factory) this.secondFactory.value;
    }
}
