package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import order.detail.viewmodel.OrderDetailViewModel;
import orderdetaillog.OrderDetailLogServiceFactory;
import app.di.ContextDependencyProvider;

import kr.zalnobex.me.idus.presentation.order.detail.log.OrderDetailLogService;
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity;

/**
 * Injects OrderDetailActivity with a logger factory and a view-model factory built from user,
 * order, context and resource providers.
 */
public final class OrderDetailActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public OrderDetailActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    // The screen builds its log service as loggerFactory.create(activity, orderId, null).
    presenterProvider = new CachingProvider(2, (OrderDetailLogServiceFactory) OrderDetailLogService::new);
    // Use cases over the legacy API, the wishlist controller (context + favourite API, kind 2) and the order
    // address updater over OrderApi2; the string provider is app.factory.ProviderFactory kind 11.
    viewModelProvider = new CachingProvider(2, new OrderDetailViewModelFactoryImpl(appComponent.legacyApiProvider,
        new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2),
        appComponent.orderApi2Provider, new app.factory.ProviderFactory(appComponent.contextProvider, 11)));
  }

  @Override
  public final void inject(Object instance) {
    // A wrong instance type fails this cast before the activity is touched.
    OrderDetailActivity activity = (OrderDetailActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.loggerFactory = (OrderDetailLogServiceFactory) presenterProvider.get();
    activity.viewModelFactory = (OrderDetailViewModel.Factory) viewModelProvider.get();
  }
}
