/*
 * Puts the entity's view model into the binding's viewData and executes pending bindings
 * synchronously; a null binding skips binding.
 */
package app.quickfilter

import android.view.View
import app.binding2.FrameImageTextBinding2
import dornebex.ActionViewHolderBase

class QuickFilterItemViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(position: Int, data: Any) {
        val item = data as QuickFilterItemEntity
        (binding as FrameImageTextBinding2?)?.run {
            viewData = item.viewModel
            executePendingBindings()
        }
    }
}
