package orderexchangeview

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity

/**
 * The exchange screen's reason picker (ActivityEventObserver kind 14, OrderExchangeEvent.SelectReason): the picked
 * row becomes the checked index and the view model's reason text, which the exchange request sends
 * (DialogActionListener kind 1); the dialog cannot be cancelled, so a pick closes it.
 */
class ReasonSelectListener(
    private val checkedItem: Ref.IntRef,
    private val activity: OrderExchangeActivity,
    private val reasons: List<String>,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        checkedItem.element = which
        activity.viewModel.buttonState.reasonText.set(reasons[which])
        dialog.dismiss()
    }
}
