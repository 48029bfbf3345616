/*
 * Wires an order list activity. The constructor builds an order list factory and an order
 * view-model factory from the order API, context and favorite API providers. Inject assigns both,
 * together with the activity injector.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.ContextDependencyProvider;
import app.di.DomainProviderSwitch;
import app.factory.ProviderFactory;
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity;
import order.OrderViewModelProvider;
import orderlist.OrderListFactoryProvider;
import app.prefs.PreferenceEditor;
import app.home.survey.UseCaseSet;

public final class OrderListActivityInjector implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public OrderListActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new OrderListFactoryProvider());
        // The context provider appears twice, once beside the favorite API provider and once
        // alone. Both go into the same UseCaseSet with the order API provider.
        secondProvider = new CachingProvider(2, new OrderViewModelProvider(new UseCaseSet(new ProviderFactory(appComponent.orderApi2Provider, 14), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new DomainProviderSwitch(appComponent.contextProvider, 4))));
    }

    @Override
    public final void inject(Object o) {
        OrderListActivity instance = (OrderListActivity) o;
        instance.androidInjector = component.activityInjector();
        // Each cast must match the object its wrapper holds, or ClassCastException is thrown
        // before the later fields are set.
        instance.productViewModelFactory = (orderlist.OrderListViewModel.Factory) firstProvider.instance;
        instance.viewModelFactory = (app.anniversary2.OrderViewModel.PresenterFactory) secondProvider.instance;
        PreferenceEditor preferenceEditor = component.localSettingsProvider.get();
    }

}
