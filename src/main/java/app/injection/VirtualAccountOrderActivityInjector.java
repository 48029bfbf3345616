package app.injection;

import injection.AppComponent;

import app.di.ContextDependencyProvider;
import app.order.detail.OrderDetailViewModel;
import app.order.list.OrderAddressUpdater;
import app.wiring.DependencyFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.order.detail.log.OrderDetailLogService;
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity;
import kr.zalnobex.me.idus.v2.domain.order.OrderCancelUseCase;
import kr.zalnobex.me.idus.v2.domain.order.OrderDetailUseCase;
import orderdetaillog.OrderDetailLogServiceFactory;

/**
 * Injects VirtualAccountOrderActivity (MultiInjectorFactory's default case) with the activity injector, the
 * view-model factory (order detail and cancel use cases over the legacy API, the wishlist controller, the
 * order address updater, and the order-detail string provider) and the log-service factory.
 */
public final class VirtualAccountOrderActivityInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider viewModelProvider;

    public final CachingProvider logServiceProvider;

    public VirtualAccountOrderActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        // Kind 0 builds ScopeState(orderDetail, orderCancel, wishlist, orderAddress), the view model's useCase.
        DependencyFactory useCases = new DependencyFactory(
                () -> new OrderDetailUseCase(appComponent.legacyApiProvider.get()),
                () -> new OrderCancelUseCase(appComponent.legacyApiProvider.get()),
                new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2),
                () -> new OrderAddressUpdater(appComponent.orderApi2Provider.get()),
                0);
        // Kind 11 builds the OrderDetailStringProvider.
        app.factory.ProviderFactory stringProvider = new app.factory.ProviderFactory(appComponent.contextProvider, 11);
        viewModelProvider = new CachingProvider(2, new VirtualAccountOrderViewModelFactoryImpl(stringProvider, useCases));
        logServiceProvider = new CachingProvider(2, (OrderDetailLogServiceFactory) OrderDetailLogService::new);
    }

    @Override
    public final void inject(Object instance) {
        VirtualAccountOrderActivity activity = (VirtualAccountOrderActivity) instance;
        activity.androidInjector = component.activityInjector();
        activity.viewModelFactory = (OrderDetailViewModel.OrderDetailViewModelFactory) viewModelProvider.get();
        activity.logServiceFactory = (OrderDetailLogServiceFactory) logServiceProvider.get();
    }
}
