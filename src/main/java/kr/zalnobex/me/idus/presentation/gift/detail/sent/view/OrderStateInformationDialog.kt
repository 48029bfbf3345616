/*
 * Dialog explaining an order state, styled with the app theme. The binding receives the
 * OrderStateInformation as its layout variable. The close icon and the confirm button both dismiss
 * the dialog.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.view

import android.app.Dialog
import android.content.Context
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.setOnDebounceClickListener
import me.OrderStateInformationDialogBinding
import app.gift.order.OrderStateInformation
class OrderStateInformationDialog(
    context: Context,
    private val orderStateInformation: OrderStateInformation
) : Dialog(context, R.style.AppTheme) {
    /**
     * The binding is lazy, but init reads it at once, so inflation and listener setup happen
     * during construction.
     */
    private val binding by lazy {
        OrderStateInformationDialogBinding.inflate(layoutInflater).apply {
            this.orderStateInformation = this@OrderStateInformationDialog.orderStateInformation

            // The debounced listener drops rapid repeat taps.
            ibClose.setOnDebounceClickListener {
                dismiss()
            }

            tvConfirm.setOnDebounceClickListener {
                dismiss()
            }
        }
    }

    init {
        setContentView(binding.root)
    }
}
