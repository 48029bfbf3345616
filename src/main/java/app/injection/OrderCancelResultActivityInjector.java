package app.injection;

import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import cache.CachingProvider;
import order.cancel2.OrderCancelResultViewModel;
import cancelresult.OrderCancelResultViewModelFactoryProvider;
import app.lifecycle.factory.OrderCancelResultArgs;
import app.lifecycle.factory.ViewModelFactory;
import dagger.android.AndroidInjector;
import device.DeviceProviderSwitch;
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity;
import orderusecase.OrderUseCaseSwitch;
import app.recent.factory.ParamHolder;
import resource.ContextResourceProvider;

/**
 * Field injector for OrderCancelResultActivity, supplying an args factory and a view model
 * factory.
 */
public final class OrderCancelResultActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public OrderCancelResultActivityInjector(AppComponent component) {
    this.component = component;
    ViewModelFactory argsFactory = new ViewModelFactory();
    this.firstProvider = new CachingProvider(2, argsFactory);
    ArtistModuleFactory artistFactory = new ArtistModuleFactory(component.orderApiProvider, 15);
    // The order use case switch takes its selector first and the artist factory second, the
    // reverse of most switches here.
    OrderUseCaseSwitch useCaseSwitch = new OrderUseCaseSwitch(1, artistFactory);
    ContextResourceProvider resourceProvider = new ContextResourceProvider(component.contextProvider, 4);
    DeviceProviderSwitch deviceSwitch = new DeviceProviderSwitch(component.contextProvider, 2);
    // Context is fed twice, through a resource provider and a device switch, each with its own
    // selector.
    ParamHolder params = new ParamHolder(useCaseSwitch, resourceProvider, deviceSwitch);
    OrderCancelResultViewModelFactoryProvider viewModelFactory = new OrderCancelResultViewModelFactoryProvider(params);
    // Both providers are cached, so every activity injected by this instance shares one args
    // factory and one view model factory.
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    OrderCancelResultActivity res = (OrderCancelResultActivity) instance;
    res.androidInjector = this.component.activityInjector();
    // The cast to OrderCancelResultArgs.Factory assumes firstProvider wraps the args factory built
    // above.
    res.argsFactory = (OrderCancelResultArgs.OrderCancelResultArgsFactory) this.firstProvider.value;
    res.viewModelFactory = (OrderCancelResultViewModel.OrderCancelResultViewModelFactory) this.secondProvider.value;
  }
}
