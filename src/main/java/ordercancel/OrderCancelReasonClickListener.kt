/*
 * Saves the tapped dialog item's index into a shared IntRef and shows the matching reason text in
 * the activity view model, then closes the dialog.
 */
package ordercancel

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity

internal class OrderCancelReasonClickListener(
    private val selectedIndex: Ref.IntRef,
    private val activity: OrderCancelInfoActivity,
    private val reasons: List<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        selectedIndex.element = which
        val viewModel = activity.viewModel
        // The text is read back through the stored index, so it always matches the saved choice.
        // An index outside reasons throws.
        viewModel.cancelFlags.reasonText.set(reasons[selectedIndex.element])
        dialog.dismiss()
    }
}
