/*
 * Dialog click handler that writes the chosen option into the payment card registration view
 * model. The index fixed at construction picks the field: 0 handles the business number list, and
 * any other value handles the card number list. The dialog is dismissed first. The clicked
 * position then selects an entry from the activity's matching string array, and the value goes to
 * one of two holders depending on the view model's message handler flag.
 */
package payment.cardregister.actions;

import android.content.DialogInterface;

import eo.n_2;

import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity;

import app.util3.ObservableExtensionsKt;

import payment.card.register.PaymentCardRegisterViewModel;

public final class PaymentCardOptionListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int index;
    public final /* synthetic */ PaymentCardRegisterActivity activity;

    public PaymentCardOptionListener(PaymentCardRegisterActivity paymentCardRegisterActivity, int i) {
        this.index = i;
        this.activity = paymentCardRegisterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Fallback used when the lookup returns null, so the target field is set to an empty
        // string rather than to null.
        String str = "";
        PaymentCardRegisterActivity paymentCardRegisterActivity = this.activity;
        switch (this.index) {
            case 0: {
                int initFlag = PaymentCardRegisterActivity.INIT_FLAG;
                dialogInterface.dismiss();
                PaymentCardRegisterViewModel viewModel = paymentCardRegisterActivity.getViewModel();
                String selected = (String) n_2.o0(i, (String[]) paymentCardRegisterActivity.businessNumberArgs.getValue());
                if (selected != null) {
                    str = selected;
                }
                // getClass throws NullPointerException if the view model is null, which stops the
                // handler before any field is written.
                viewModel.getClass();
                // When the flag is true the value goes into the card form state, otherwise into
                // the event log; each click updates exactly one of them.
                if (ObservableExtensionsKt.isTrue(viewModel.getMessageHandler().value)) {
                    viewModel.getCardFormState().businessNumber.set(str);
                } else {
                    viewModel.getEventLog().businessNumber.set(str);
                }
                return;
            }
            default: {
                int initFlag = PaymentCardRegisterActivity.INIT_FLAG;
                dialogInterface.dismiss();
                PaymentCardRegisterViewModel viewModel2 = paymentCardRegisterActivity.getViewModel();
                // Same flow as case 0, but it reads cardNumberArgs and writes the cardNumber field
                // of whichever holder the flag selects.
                String selected = (String) n_2.o0(i, (String[]) paymentCardRegisterActivity.cardNumberArgs.getValue());
                if (selected != null) {
                    str = selected;
                }
                viewModel2.getClass();
                if (ObservableExtensionsKt.isTrue(viewModel2.getMessageHandler().value)) {
                    viewModel2.getCardFormState().cardNumber.set(str);
                    return;
                } else {
                    viewModel2.getEventLog().cardNumber.set(str);
                    return;
                }
            }
        }
    }
}
