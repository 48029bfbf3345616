/*
 * Binds a SearchItemViewModel into the row's data binding and flushes it at once, so the row shows
 * the new item before it is drawn.
 */
package addressitem

import android.view.View
import app.binding2.BaseVmBinding
import app.home.realtime.BaseViewHolder

class AddressItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, viewModel: Any) {
        // Throws ClassCastException for any other model type; a null binding skips binding
        // entirely.
        val viewModelItem = viewModel as SearchItemViewModel
        (binding as BaseVmBinding?)?.apply {
            setViewModel(viewModelItem)
            executePendingBindings()
        }
    }
}
