/*
 * Wires CheckoutActivity with two factories built in the constructor, each held in its own
 * CachingProvider. One is a checkout logger factory. The other is a view-model factory given the
 * order, misc and legacy API providers plus the context provider. inject sets the activity's
 * androidInjector from the component, then casts the two cached values to the types its fields
 * expect.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService;
import injection.AppComponent;


import cache.CachingProvider;
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel;
import checkout.CheckoutViewModelFactory;
import app.checkout.analytics.CheckoutLoggerFactory;
import dagger.android.AndroidInjector;

import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity;

public final class CheckoutActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  /**
   * ScreenInjectorFactory calls new CheckoutActivityInjector on every create with index 2, so this
   * whole chain is built again for each injector it returns.
   */
  public CheckoutActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    CheckoutLoggerFactory loggerFactory = new CheckoutLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    // The order, misc and legacy APIs and the context feed the checkout requests, the order key store and the
    // string provider, which the factory builds on each create.
    CheckoutViewModelFactory viewModelFactory = new CheckoutViewModelFactory(appComponent.orderApiProvider, appComponent.miscApiProvider, appComponent.legacyApiProvider, appComponent.contextProvider);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    CheckoutActivity activity = (CheckoutActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.checkoutLoggerFactory = (CheckoutLogService.LogServiceFactory) presenterProvider.value;
    activity.viewModelFactory = (CheckoutViewModel.Factory) viewModelProvider.value;
  }
}
