/*
 * No-argument callback that moves input focus on the card registration screen, using the mode
 * fixed at construction. Mode 0 focuses additionalInput1, and any other mode focuses
 * cardNumberInput2. invoke returns Unit, so the object fits where a Kotlin Function0 is expected
 * and can be passed as a plain callback.
 */
package payment.cardregister.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity;

public final class PrimaryFocusAction implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ PaymentCardRegisterActivity activity;

    public PrimaryFocusAction(PaymentCardRegisterActivity paymentCardRegisterActivity, int i) {
        this.mode = i;
        this.activity = paymentCardRegisterActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        PaymentCardRegisterActivity paymentCardRegisterActivity = this.activity;
        // Only 0 is matched exactly; every other value, including negatives, takes the default
        // branch.
        switch (i) {
            case 0:
                i = PaymentCardRegisterActivity.INIT_FLAG;
                paymentCardRegisterActivity.getBinding().additionalInput1.requestFocus();
                return Unit.INSTANCE;
            default:
                i = PaymentCardRegisterActivity.INIT_FLAG;
                paymentCardRegisterActivity.getBinding().cardNumberInput2.requestFocus();
                return Unit.INSTANCE;
        }
    }
}
