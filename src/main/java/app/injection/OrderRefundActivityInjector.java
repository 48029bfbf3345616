/*
 * Prepares an order refund activity. The constructor builds a refund tracker factory and, from the
 * context and order API providers, a refund view-model factory. Inject sets both along with the
 * activity injector.
 */
package app.injection;

import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import caching.CachingProvider;
import com.google.android.gms.internal.ads.xc0_2;
import context.ActivityContextProvider;
import dagger.android.AndroidInjector;
import app.di.ServiceFactory;
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity;
import orderchange.OrderChangeViewModelProvider;
import orderrefund.OrderRefundViewModelProvider;
import app.shortcut.di.SwitchingProvider;

public final class OrderRefundActivityInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public OrderRefundActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new OrderRefundViewModelProvider());
        // The order API provider feeds both branches of the SwitchingProvider. That provider is
        // combined with an activity context provider before the view-model factory wraps them.
        secondProvider = new CachingProvider(2, new OrderChangeViewModelProvider(new xc0_2(new ActivityContextProvider(appComponent.contextProvider, 0), new SwitchingProvider(new ArtistModuleFactory(appComponent.orderApi2Provider, 17), new ServiceFactory(appComponent.orderApi2Provider, 22), 1))));
    }

    @Override
    public final void inject(Object o) {
        OrderRefundActivity instance = (OrderRefundActivity) o;
        instance.androidInjector = component.activityInjector();
        // The second wrapper feeds viewModelFactory and the first feeds the tracker factory. The
        // two Factory types share a simple name but sit in different packages, and the fully
        // qualified casts keep them apart.
        instance.viewModelFactory = (kr.zalnobex.me.idus.presentation.order.refund.viewmodel.OrderRefundViewModel.Factory) secondProvider.instance;
        instance.orderRefundTrackerFactory = (order.refund.OrderRefundViewModel.Factory) firstProvider.instance;
    }

}
