package orderexchange

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinutils.LazyHolder
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import app.order.change.OrderChangeViewModel

class OptionClickListener(private val selectedIndex: Ref.IntRef, private val activity: OrderExchangeActivity,
                          private val options: List<Any?>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        OrderExchangeActivity.INITIAL_VALUE.also {
            // The chosen index is written back through the shared ref so the dialog's caller sees
            // the same selection the view model gets.
            selectedIndex.element = which
            ((activity.viewModel as LazyHolder<*>).value as OrderChangeViewModel)
                    .buttonState.selectedOption.set(options[selectedIndex.element])
            // Dismissing after the option is stored means the dialog closes only once a selection
            // has been recorded.
            dialog.dismiss()
        }
    }
}
