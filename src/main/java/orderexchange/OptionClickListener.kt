package orderexchange

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import app.order.change.OrderChangeViewModel

class OptionClickListener(private val selectedIndex: Ref.IntRef, private val activity: OrderExchangeActivity,
                          private val options: List<Any?>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        run {
            // The chosen index is written back through the shared ref so the dialog's caller sees
            // the same selection the view model gets.
            selectedIndex.element = which
            // The decompiled lazy-holder read and the INITIAL_VALUE wrapper are the activity's viewModel property and a plain
            // block; the chosen option is the change reason, as the listed OrderCancelReasonClickListener sets it.
            (activity.viewModel as OrderChangeViewModel)
                    .buttonState.reasonText.set(options[selectedIndex.element] as String?)
            // Dismissing after the option is stored means the dialog closes only once a selection
            // has been recorded.
            dialog.dismiss()
        }
    }
}
