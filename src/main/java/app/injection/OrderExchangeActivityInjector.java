/*
 * Builds OrderExchangeActivity's view-model factory once per injector. The context goes through an
 * IndexedProvider with selector 0, and the legacy API goes through a DependencyProvider with
 * selector 11. Both feed an OrderExchangeViewModelProvider, and the factory over it is held in a
 * CachingProvider. inject sets the androidInjector and the cached factory, cast to
 * OrderChangeViewModel.OrderChangeViewModelFactory.
 */
package app.injection;

import app.order.change.OrderChangeViewModel;
import injection.AppComponent;

import android.content.Context;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import exchangedomain.OrderExchangeViewModelProvider;
import indexed.IndexedProvider;
import orderexchange.OrderExchangeViewModelFactory;
import brireto.DependencyProvider;

import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity;

public final class OrderExchangeActivityInjector implements AndroidInjector {
  public final AppComponent component;

  /**
   * Despite its name, this field holds the view-model factory; it is the only cached object this
   * injector keeps.
   */
  public final CachingProvider presenterProvider;

  public OrderExchangeActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    app.inject.Provider<Context> context = appComponent.contextProvider;
    IndexedProvider contextUseCase = new IndexedProvider(context, 0);
    app.inject.Provider<app.network.api.IdusApi> userStore = appComponent.legacyApiProvider;
    DependencyProvider userResource = new DependencyProvider(userStore, 11);
    OrderExchangeViewModelProvider viewModelSource = new OrderExchangeViewModelProvider(contextUseCase, userResource);
    OrderExchangeViewModelFactory viewModelFactory = new OrderExchangeViewModelFactory(viewModelSource);
    presenterProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    OrderExchangeActivity activity = (OrderExchangeActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.viewModelFactory = (OrderChangeViewModel.OrderChangeViewModelFactory) presenterProvider.value;
  }
}
