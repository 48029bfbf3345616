/*
 * Gives an OrderTotalActivity its activity injector and an order payment view model factory. The
 * constructor builds the factory's chain once. It runs from the legacy API and context providers,
 * through a RecentlyViewedRepository, into an OrderPaymentViewModelProvider wrapped in a
 * CachingProvider.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity;
import orderpayment.OrderPaymentViewModel;
import orderpayment.OrderPaymentViewModelProvider;
import addresslist.RecentlyViewedRepository;
import repository.RepositoryFactory;

public final class OrderTotalMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider presenterProvider;

    public OrderTotalMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        // The first inner factory is app.dispatch.ProviderFactory, written fully qualified.
        this.presenterProvider = new CachingProvider(2, new OrderPaymentViewModelProvider(new RecentlyViewedRepository(new app.dispatch.ProviderFactory(appComponent.legacyApiProvider, 12), new RepositoryFactory(appComponent.contextProvider, 28))));
    }

    @Override
    public final void inject(Object o) {
        OrderTotalActivity orderTotalActivity = (OrderTotalActivity) o;
        orderTotalActivity.androidInjector = this.component.activityInjector();
        orderTotalActivity.viewModelFactory = (OrderPaymentViewModel.OrderPaymentViewModelFactory) this.presenterProvider.value;
    }
}
