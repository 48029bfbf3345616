/*
 * Fills OrderCancelSelectionActivity with an args factory and a product view-model factory, both
 * kept in CachingProvider fields. The view-model chain goes from two order API wrappers through
 * UseCaseProvider into a qn0_2 holder. That holder sits next to a context-backed
 * DependencyProvider.
 */
package app.injection;

import injection.AppComponent;

import com.google.android.gms.internal.ads.qn0_2;

import api.ApiCallProviderSwitch;
import app.artist.ArtistModuleFactory;
import cache.CachingProvider;
import presentation.order.cancel.OrderCancelProductViewModel;
import cancelselection.OrderCancelProductViewModelFactory;
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService;
import cancelselectionargs.OrderCancelSelectionArgsFactory;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity;
import app.recent.factory.UseCaseProvider;

public final class OrderCancelSelectionActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public OrderCancelSelectionActivityInjector(AppComponent component) {
    this.component = component;
    OrderCancelSelectionArgsFactory argsFactory = new OrderCancelSelectionArgsFactory();
    this.firstProvider = new CachingProvider(2, argsFactory);
    // Both read the OrderApi2, which holds the cancel endpoints (product list, validation).
    ApiCallProviderSwitch callSwitch = new ApiCallProviderSwitch(component.orderApi2Provider, 17);
    ArtistModuleFactory artistFactory = new ArtistModuleFactory(component.orderApi2Provider, 16);
    // This passes 6 as the trailing number, where CustomEngravingListActivityInjector passes 1 to
    // the same class.
    UseCaseProvider useCaseProvider = new UseCaseProvider(callSwitch, artistFactory, 6);
    // The 14 sits between the use case provider and the context-backed DependencyProvider, which
    // is the order the qn0_2 constructor takes them in.
    qn0_2 dependencies = new qn0_2(useCaseProvider, 14, new DependencyProvider(component.contextProvider, 16));
    OrderCancelProductViewModelFactory viewModelFactory = new OrderCancelProductViewModelFactory(dependencies);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    OrderCancelSelectionActivity res = (OrderCancelSelectionActivity) instance;
    res.androidInjector = this.component.activityInjector();
    // The value in firstProvider must be an OrderCancelSelectionLogService.Factory or the cast
    // throws. It is stored in the field named argsFactory.
    res.argsFactory = (OrderCancelSelectionLogService.Factory) this.firstProvider.value;
    res.viewModelFactory = (OrderCancelProductViewModel.Factory) this.secondProvider.value;
  }
}
