/*
 * Fills OrderCancelResultActivity with an args factory and a view-model factory. The view-model
 * factory takes three lambda providers. Each call to a lambda builds a new ContentState, string
 * provider or ItemSpacing from the order API or context provider at that moment, not when the
 * injector is constructed.
 */
package app.injection;

import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import cache.CachingProvider;
import order.cancel2.OrderCancelResultViewModel;
import cancelresult.OrderCancelResultViewModelFactoryProvider;
import app.lifecycle.factory.OrderCancelResultArgs;
import app.lifecycle.factory.ViewModelFactory;
import dagger.android.AndroidInjector;
import app.inject.Provider;
import app.order.cancelresult.ItemSpacing;
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultStringProvider;
import usecase.ContentState;

public final class OrderCancelResultActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public OrderCancelResultActivityInjector(AppComponent component) {
    this.component = component;
    // This is app.lifecycle.factory.ViewModelFactory, and inject later casts its cached value to
    // OrderCancelResultArgs.OrderCancelResultArgsFactory.
    ViewModelFactory argsFactory = new ViewModelFactory();
    this.firstProvider = new CachingProvider(2, argsFactory);
    // The order repository reads the OrderApi2, which holds the cancel endpoint.
    ArtistModuleFactory artistFactory = new ArtistModuleFactory(component.orderApi2Provider, 15);
    // The three providers build what the view model takes (the order repository's ContentState, the result strings,
    // the item spacing over the context), in the view model's order.
    Provider<ContentState> useCase = () -> new ContentState(artistFactory.get());
    // The lambdas call get on the context provider only when invoked, so no context is fetched
    // while the injector is being built.
    Provider<OrderCancelResultStringProvider> resourceProvider = () -> new OrderCancelResultStringProvider(component.contextProvider.get());
    Provider<ItemSpacing> deviceSwitch = () -> new ItemSpacing(component.contextProvider.get());
    OrderCancelResultViewModelFactoryProvider viewModelFactory = new OrderCancelResultViewModelFactoryProvider(useCase, resourceProvider, deviceSwitch);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    OrderCancelResultActivity res = (OrderCancelResultActivity) instance;
    res.androidInjector = this.component.activityInjector();
    // The args factory comes from firstProvider and the view-model factory from secondProvider.
    // Each cast requires its provider to hold exactly that type.
    res.argsFactory = (OrderCancelResultArgs.OrderCancelResultArgsFactory) this.firstProvider.value;
    res.viewModelFactory = (OrderCancelResultViewModel.OrderCancelResultViewModelFactory) this.secondProvider.value;
  }
}
