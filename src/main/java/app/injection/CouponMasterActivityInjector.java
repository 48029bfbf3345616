/*
 * Fills CouponMasterActivity with a logger factory and a cart-list view-model factory. Each is
 * held in a CachingProvider that the constructor builds and inject reads.
 */
package app.injection;

import app.cart.CartListViewModel;
import injection.AppComponent;

import api.ApiCallProviderSwitch;
import cache.CachingProvider;
import app.coupon.master.CouponMasterLogger;
import selvaria.CouponMasterLoggerFactoryProvider;
import app.datepicker.ComponentHolder;
import couponviewmodel.CartListFactoryProvider;
import dagger.android.AndroidInjector;
import app.factory.ProviderFactory;
import fallback.FallbackProvider;
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity;

public final class CouponMasterActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public CouponMasterActivityInjector(AppComponent component) {
    this.component = component;
    CouponMasterLoggerFactoryProvider loggerFactory = new CouponMasterLoggerFactoryProvider();
    this.firstProvider = new CachingProvider(2, loggerFactory);
    // The context-backed call switch and the cart API, wrapped twice (ProviderFactory, then
    // FallbackProvider), are paired in a ComponentHolder, and the cart-list factory takes that
    // holder.
    ApiCallProviderSwitch callSwitch = new ApiCallProviderSwitch(component.contextProvider, 20);
    ProviderFactory providerFactory = new ProviderFactory(component.cartApiProvider, 16);
    // FallbackProvider wraps providerFactory rather than the cart API provider itself, and takes
    // its own trailing 2.
    FallbackProvider fallbackProvider = new FallbackProvider(providerFactory, 2);
    ComponentHolder holder = new ComponentHolder(callSwitch, fallbackProvider);
    CartListFactoryProvider viewModelFactory = new CartListFactoryProvider(holder);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // The instance must be a CouponMasterActivity. The field listViewModelFactory receives the
    // logger factory from firstProvider, not a view-model factory.
    CouponMasterActivity res = (CouponMasterActivity) instance;
    res.androidInjector = this.component.activityInjector();
    res.listViewModelFactory = (CouponMasterLogger.Factory) this.firstProvider.value;
    res.viewModelFactory = (CartListViewModel.CartListViewModelFactory) this.secondProvider.value;
  }
}
