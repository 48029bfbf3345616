/*
 * Injects a PaymentWebActivity with the activity injector, an order-complete presenter factory and
 * an order-web view-model factory. Both factories are built once in the constructor and read from
 * their CachingProviders at inject time.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import context.ContextHolder;
import dagger.android.AndroidInjector;
import app.di.DomainProviderSwitch;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;
import app.home.survey.RecommendGroupItemViewModel;
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity;
import app.order.complete.OrderCompletePresenter;
import ordercomplete.OrderCompletePresenterFactory;
import orderweb.OrderWebProvider;
import app.order.web.OrderWebViewModel;

public final class PaymentWebInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterFactory;
    public final CachingProvider viewModelFactory;

    public PaymentWebInjector(AppComponent appComponent) {
        this.component = appComponent;
        // OrderCompletePresenterFactory takes no arguments, so the presenter factory does not
        // depend on the component.
        this.presenterFactory = new CachingProvider(2, new OrderCompletePresenterFactory());
        // OrderWebProvider builds what OrderWebViewModel takes from the context.
        this.viewModelFactory = new CachingProvider(2, new OrderWebProvider(appComponent.contextProvider));
    }

    @Override
    public final void inject(Object o) {
        // Each cast throws ClassCastException if the value has another type. A null activity
        // passes the cast and fails on the androidInjector write.
        PaymentWebActivity paymentWebActivity = (PaymentWebActivity) o;
        paymentWebActivity.androidInjector = this.component.activityInjector();
        paymentWebActivity.orderCompletePresenterFactory = (OrderCompletePresenter.Factory) this.presenterFactory.instance;
        paymentWebActivity.viewModelFactory = (OrderWebViewModel.Factory) this.viewModelFactory.instance;
    }
}
