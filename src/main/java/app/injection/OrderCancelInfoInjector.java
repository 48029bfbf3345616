/*
 * Injects OrderCancelInfoActivity with the activity injector, a logger factory and a view model
 * factory. The logger side takes no inputs. The view model side wraps the context and legacy API
 * providers in a CrashlyticsHelper, which it passes to OrderCancelViewModelFactoryImpl.
 */
package app.injection;

import ordercancelinfolog.OrderCancelInfoLogger;
import injection.AppComponent;

import app.provider.CrashlyticsHelper;
import caching.CachingProvider;
import cancelinfo.CancelInfoViewModelFactoryImpl;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import indexed.IndexedProvider;
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity;
import app.orderchange.OrderCancelViewModel;
import ordercancel.OrderCancelViewModelFactoryImpl;

public final class OrderCancelInfoInjector implements AndroidInjector {
    /**
     * Wraps CancelInfoViewModelFactoryImpl but is read in inject as OrderCancelInfoLogger.Factory.
     * A mismatch between the two shows up there as a ClassCastException.
     */
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public OrderCancelInfoInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new CancelInfoViewModelFactoryImpl());
        this.viewModelProvider = new CachingProvider(2, new OrderCancelViewModelFactoryImpl(new CrashlyticsHelper(new IndexedProvider(appComponent.contextProvider, 0), new DependencyProvider(appComponent.legacyApiProvider, 11))));
    }

    @Override
    public final void inject(Object instance) {
        OrderCancelInfoActivity orderCancelInfoActivity = (OrderCancelInfoActivity) instance;
        orderCancelInfoActivity.androidInjector = appComponent.activityInjector();
        orderCancelInfoActivity.loggerFactory = (OrderCancelInfoLogger.Factory) factoryProvider.instance;
        // The fully qualified name and the imported OrderCancelViewModel refer to the same type,
        // so either spelling gives the same cast.
        orderCancelInfoActivity.viewModelFactory = (app.orderchange.OrderCancelViewModel.Factory) viewModelProvider.instance;
    }
}
