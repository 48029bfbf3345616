package app.injection;

import args.OrderDetailArgs;
import injection.AppComponent;

import android.content.Context;

import cache.CachingProvider;
import com.google.android.gms.internal.ads.qn0_2;
import dagger.android.AndroidInjector;
import order.OrderUseCaseFactory;
import order.detail.viewmodel.OrderDetailViewModel;
import app.order.detail.OrderDetailViewModelFactory;
import orderdetaillog.OrderDetailLoggerFactory;
import orderdomain.OrderDetailUseCaseFactory;
import brireto.DependencyProvider;
import repository.OrderRepository;
import repository.ResourceRepository;
import usecase.CombinedUseCaseFactory;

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
    OrderDetailLoggerFactory loggerFactory = new OrderDetailLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    app.inject.Provider<app.network.api.IdusApi> userStore = appComponent.legacyApiProvider;
    app.inject.Provider<api2.OrderApi> orderRepository = appComponent.orderApiProvider;
    // The order repository provider is used twice, here with the user store and below alone with
    // selector 5.
    CombinedUseCaseFactory orderUseCase = new CombinedUseCaseFactory(userStore, orderRepository, 1);
    DependencyProvider<Context> context = appComponent.contextProvider;
    DependencyProvider<ResourceRepository> resourceRepository = appComponent.resourceRepositoryProvider;
    // Context and the resource repository combine under selector 2, the same pairing
    // DrataRexActivityInjector uses.
    CombinedUseCaseFactory resourceUseCase = new CombinedUseCaseFactory(context, resourceRepository, 2);
    OrderUseCaseFactory orderDetailUseCase = new OrderUseCaseFactory(orderRepository, 5);
    OrderDetailUseCaseFactory useCases = new OrderDetailUseCaseFactory(orderUseCase, resourceUseCase, orderDetailUseCase, 1);
    app.factory.ProviderFactory common = new app.factory.ProviderFactory(context, 11);
    // The view-model source takes the use cases, the number 10 and the common factory, in that
    // order.
    qn0_2 viewModelSource = new qn0_2(useCases, 10, common);
    OrderDetailViewModelFactory viewModelFactory = new OrderDetailViewModelFactory(viewModelSource);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // A wrong instance type fails this cast before the activity is touched.
    OrderDetailActivity activity = (OrderDetailActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.argsFactory = (OrderDetailArgs.Factory) presenterProvider.value;
    activity.viewModelFactory = (OrderDetailViewModel.Factory) viewModelProvider.value;
  }
}
