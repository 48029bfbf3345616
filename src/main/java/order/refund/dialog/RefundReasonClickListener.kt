/*
 * Dialog click handler that stores the chosen reason index in a shared IntRef, shows that reason's
 * text on the refund screen and closes the dialog.
 */
package order.refund.dialog

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity

class RefundReasonClickListener(
    private val selectedIndex: Ref.IntRef,
    private val activity: OrderRefundActivity,
    private val reasons: List<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        selectedIndex.element = which
        activity.viewModel.buttonState.reasonText.set(reasons[selectedIndex.element])
        dialog.dismiss()
    }
}
