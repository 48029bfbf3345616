package payment.card.register;

import android.content.Context;

import api2.MiscApi;
import app.callback3.ApiHolderE;
import app.inject.Provider;
import com.google.firebase.messaging.u_2;
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterStringProvider;

/**
 * Factory of the card register screen's view model: its use case is the holder over the misc API
 * (the billkey endpoints; the register form's binding sends the card through it) and its string
 * provider reads the screen's messages from the context. A new view model on every call.
 */
public final class PaymentCardRegisterViewModelFactory implements PaymentCardRegisterViewModel.Factory {
    public final Provider<MiscApi> miscApiProvider;
    public final Provider<Context> contextProvider;

    public PaymentCardRegisterViewModelFactory(Provider<MiscApi> miscApiProvider, Provider<Context> contextProvider) {
        this.miscApiProvider = miscApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final PaymentCardRegisterViewModel create() {
        return new PaymentCardRegisterViewModel(new u_2(new ApiHolderE(miscApiProvider.get())), new PaymentCardRegisterStringProvider(contextProvider.get()));
    }
}
