/*
 * Binds a SeeMoreItemViewModel through an OrderViewModelBinding and flushes it at once; a null
 * binding skips the work, and a wrong item type throws.
 */
package pritanix

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.OrderViewModelBinding

class SeeMoreViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        val viewModel = (item as SeeMoreItemViewModel)
        (binding as OrderViewModelBinding?)?.apply {
            setViewModel(viewModel)
            executePendingBindings()
        }
    }
}
