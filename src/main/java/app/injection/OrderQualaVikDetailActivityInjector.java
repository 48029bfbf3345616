package app.injection;

import app.coupon.orderdetail.CouponOrderDetailTracker;
import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.ScreenProviderSwitch;
import dispatch.KindProviderFactory;
import app.factory.ProviderFactory;
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity;
import order.detail.viewmodel2.OrderDetailViewModel;
import orderdetail.OrderDetailViewModelProvider;
import qualavik.CouponOrderDetailTrackerProvider;
import title.TitleText;
import app.recent.factory.UseCaseProvider;

/**
 * Members injector for OrderQualaVikDetailActivity, which reuses the order detail view model.
 */
public final class OrderQualaVikDetailActivityInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public OrderQualaVikDetailActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new CouponOrderDetailTrackerProvider());
        // Slot 15 gets the OrderApi2 provider: ScreenProviderSwitch kind 15 casts to OrderApi2 for the listed
        // ReviewApiHolder (the OrderApi provider would throw ClassCastException there).
        // The order provider fills two slots, 15 and 16, and the context provider feeds the outer
        // TitleText. Each is fixed once at construction.
        secondProvider = new CachingProvider(2, new OrderDetailViewModelProvider(new TitleText(new UseCaseProvider(new ScreenProviderSwitch(appComponent.orderApi2Provider, 15), new KindProviderFactory(appComponent.orderApiProvider, 16), 5), new ProviderFactory(appComponent.contextProvider, 11))));
    }

    @Override
    public final void inject(Object o) {
        // Any other activity type throws ClassCastException here.
        OrderQualaVikDetailActivity instance = (OrderQualaVikDetailActivity) o;
        instance.androidInjector = component.activityInjector();
        // The tracker factory goes into viewModelFactory and the detail factory into
        // viewModelFactoryHolder. Keep this pairing.
        instance.couponOrderDetailTrackerFactory = (CouponOrderDetailTracker.CouponOrderDetailTrackerFactory) firstProvider.instance;
        instance.viewModelFactory = (OrderDetailViewModel.Factory) secondProvider.instance;
    }

}
