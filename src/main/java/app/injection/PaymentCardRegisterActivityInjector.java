package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity;
import payment.card.register.PaymentCardRegisterViewModel;
import payment.card.register.PaymentCardRegisterViewModelFactory;

/**
 * Members injector for PaymentCardRegisterActivity: the android injector and the view model
 * factory, cached per injector.
 */
public final class PaymentCardRegisterActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelFactory;

    public PaymentCardRegisterActivityInjector(AppComponent component) {
        this.component = component;
        this.viewModelFactory = new CachingProvider(2, new PaymentCardRegisterViewModelFactory(component.miscApiProvider, component.contextProvider));
    }

    @Override
    public final void inject(Object o) {
        PaymentCardRegisterActivity activity = (PaymentCardRegisterActivity) o;
        activity.androidInjector = this.component.activityInjector();
        activity.viewModelFactory = (PaymentCardRegisterViewModel.Factory) this.viewModelFactory.instance;
    }
}
