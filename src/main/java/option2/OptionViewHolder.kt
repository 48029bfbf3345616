/*
 * Binds an OptionItem2 to the row's OptionItemBinding and flushes the binding at once, so the row
 * shows the new item on this frame.
 */
package option2

import android.view.View
import app.binding2.OptionItemBinding
import app.home.realtime.BaseViewHolder

class OptionViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        // data must be an OptionItem2, otherwise the cast throws ClassCastException; a null
        // binding skips binding entirely.
        val item = data as OptionItem2
        (binding as OptionItemBinding?)?.apply {
            viewModel = item
            executePendingBindings()
        }
    }
}
