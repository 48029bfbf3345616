package reason

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.BR
import kr.zalnobex.me.idus.R
import rn.ReasonItem

/**
 * Rows of the termination survey reasons, one layout_subscription_termination_reason_item each.
 * ReasonsComponent clears it, adds the new reasons and then notifies the whole list itself.
 */
class ReasonAdapter : SimpleListAdapter<ReasonItem>(R.layout.layout_subscription_termination_reason_item) {

    /** Drops the rows without notifying; the caller notifies after adding the new ones. */
    fun clear() {
        items.clear()
    }

    /** Appends the rows without notifying; the caller notifies the whole list. */
    fun addAll(reasons: List<ReasonItem>) {
        items.addAll(reasons)
    }

    override fun createViewHolder(itemView: View): BindingViewHolder<ReasonItem, ViewDataBinding> =
        ReasonViewHolder(itemView)

    class ReasonViewHolder(itemView: View) : BindingViewHolder<ReasonItem, ViewDataBinding>(itemView) {
        override fun bind(position: Int, item: ReasonItem) {
            binding?.apply {
                // The row's variable is vm, as in the component layouts of this screen.
                setVariable(BR.vm, item)
                executePendingBindings()
            }
        }
    }
}
