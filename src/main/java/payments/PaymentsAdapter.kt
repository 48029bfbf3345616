package payments

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.BR
import kr.zalnobex.me.idus.R

/**
 * Rows of the subscription payment history, one layout_subscription_payments_item each.
 * PaymentsComponent clears it, adds the new rows and then notifies the whole list itself.
 */
class PaymentsAdapter : SimpleListAdapter<PaymentItem>(R.layout.layout_subscription_payments_item) {

    /** Drops the rows without notifying; the caller notifies after adding the new ones. */
    fun clear() {
        items.clear()
    }

    override fun createViewHolder(itemView: View): BindingViewHolder<PaymentItem, ViewDataBinding> =
        PaymentViewHolder(itemView)

    class PaymentViewHolder(itemView: View) : BindingViewHolder<PaymentItem, ViewDataBinding>(itemView) {
        override fun bind(position: Int, item: PaymentItem) {
            binding?.apply {
                // The row's variable is vm, as in the component layouts of this screen.
                setVariable(BR.vm, item)
                executePendingBindings()
            }
        }
    }
}
