/*
 * Injects OrderCancelRequestActivity. One provider wraps OrderCancelRequestViewModelFactoryImpl
 * and is assigned to loggerFactory as OrderCancelRequestViewModel.Factory. The other builds
 * OrderCancelRequestFactoryImpl from a ListAdapter over the order API and context providers, and
 * is assigned to viewModelFactory as CheckoutFormViewModel.Factory.
 */
package app.injection;

import checkoutform.CheckoutFormViewModel;
import injection.AppComponent;

import app.cart.usecase.ListAdapter;
import app.dispatch.ProviderFactory;
import caching.CachingProvider;
import order.cancel.OrderCancelRequestViewModel;
import cancelrequest.OrderCancelRequestViewModelFactoryImpl;
import cancelrequestfactory.OrderCancelRequestFactoryImpl;
import dagger.android.AndroidInjector;
import indexed.IndexedProvider;
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity;
import app.usecase.factory.UseCaseProviderFactory;

public final class OrderCancelRequestInjector implements AndroidInjector {
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public OrderCancelRequestInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new OrderCancelRequestViewModelFactoryImpl());
        // ProviderFactory here is the imported app.dispatch.ProviderFactory, while
        // ApiProviderFactory is taken from app.dispatch3 by its full name. The order API enters
        // this chain once, through UseCaseProviderFactory.
        this.viewModelProvider = new CachingProvider(2, new OrderCancelRequestFactoryImpl(new ListAdapter(9, new UseCaseProviderFactory(4, new app.dispatch3.ApiProviderFactory(appComponent.orderApi2Provider, 18)), new ProviderFactory(appComponent.contextProvider, 27), new IndexedProvider(appComponent.contextProvider, 15))));
    }

    @Override
    public final void inject(Object instance) {
        OrderCancelRequestActivity orderCancelRequestActivity = (OrderCancelRequestActivity) instance;
        orderCancelRequestActivity.androidInjector = appComponent.activityInjector();
        // The field is named for a logger, but it is typed to OrderCancelRequestViewModel.Factory.
        // The cast, not the name, decides what the provider must yield.
        orderCancelRequestActivity.loggerFactory = (OrderCancelRequestViewModel.Factory) factoryProvider.instance;
        orderCancelRequestActivity.viewModelFactory = (CheckoutFormViewModel.Factory) viewModelProvider.instance;
    }
}
