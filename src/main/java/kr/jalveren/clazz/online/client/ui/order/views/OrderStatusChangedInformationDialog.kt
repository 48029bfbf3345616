/*
 * Dialog on a transparent theme showing the given view model's content; the model's confirmAction
 * is replaced with a call that dismisses this dialog, so confirming closes it.
 */
package kr.jalveren.clazz.online.client.ui.order.views

import android.app.Dialog
import android.content.Context
import kr.zalnobex.me.idus.R
import databinding.OnlineClassDialogOrderStatusChangedInformationBinding
import np.OrderStatusChangedInformationViewModel

class OrderStatusChangedInformationDialog(
    context: Context,
    model: OrderStatusChangedInformationViewModel
) : Dialog(context, R.style.DialogTheme_Transparent) {

    init {
        with(OnlineClassDialogOrderStatusChangedInformationBinding.inflate(layoutInflater)) {
            vm = model
            model.confirmAction = { dismiss() }
            setContentView(root)
        }
    }
}
