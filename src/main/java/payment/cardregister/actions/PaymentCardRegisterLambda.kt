/*
 * Runs one of two keyboard actions on the card registration screen, chosen by type: 0 hides the
 * keyboard, any other value moves focus onward.
 */
package payment.cardregister.actions

import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import app.util3.hideKeyboard

class PaymentCardRegisterLambda(val activity: PaymentCardRegisterActivity, val type: Int) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> activity.binding.etPersonalCardPassword.hideKeyboard()
            else -> activity.binding.nextInputField.requestFocus()
        }
    }
}
