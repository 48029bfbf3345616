/*
 * Supplies the layout binding for the order-state information dialog when invoked as a function.
 * It inflates the layout with the dialog's own inflater, binds the dialog's view model, and makes
 * both the close and confirm controls dismiss the dialog.
 */
package kr.zalnobex.me.idus.v2.giftdetail.views.giver

import databinding.LayoutGiftOrderStateInformationDialogBinding
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener

internal class OrderStateInformationDialogBinding(
    private val dialog: OrderStateInformationDialog
) : () -> LayoutGiftOrderStateInformationDialogBinding {

    override fun invoke(): LayoutGiftOrderStateInformationDialogBinding {
        // A null parent with attach false leaves attaching the root to whoever calls invoke.
        return LayoutGiftOrderStateInformationDialogBinding.inflate(
                dialog.layoutInflater,
                null,
                false
            ).apply {
                viewModel = dialog.viewModel
                ibClose.setOnDebounceClickListener { dialog.dismiss() }
                tvConfirm.setOnDebounceClickListener { dialog.dismiss() }
            }
    }
}
