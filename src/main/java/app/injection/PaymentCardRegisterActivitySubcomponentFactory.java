package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity;

/**
 * Builds the injector of PaymentCardRegisterActivity.
 */
public final class PaymentCardRegisterActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public PaymentCardRegisterActivitySubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((PaymentCardRegisterActivity) instance).getClass();
        return new PaymentCardRegisterActivityInjector(this.component);
    }
}
