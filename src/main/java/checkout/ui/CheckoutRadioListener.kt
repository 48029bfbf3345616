/*
 * Handles a checked payment method radio button. A matching item sets the view model's selected
 * code and refreshes the selection. If a request is pending, it also posts a CallbackDispatcher
 * task. The dialog is dismissed in every case.
 */
package checkout.ui

import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.collect.DialogUtils
import app.dispatch4.CallbackDispatcher
import app.payment.ui.PaymentMethodItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity

class CheckoutRadioListener(
    private val items: List<PaymentMethodItem>,
    private val dialog: AlertDialog,
    private val activity: CheckoutActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, radioId: Int) {
        // radioId is used as a list index, so radio button ids must match item positions. An id
        // out of range only dismisses the dialog.
        items.getOrNull(radioId)?.let {
            activity.viewModel.apply {
                selectedPaymentCode = it.code
                updateSelection()

                if (pendingRequest != null) {
                    postTask(CallbackDispatcher(21, this))
                }
            }
        }
        DialogUtils.dismiss(dialog)
    }
}
