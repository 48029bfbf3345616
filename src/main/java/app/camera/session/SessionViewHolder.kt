/*
 * Binds a ProcessorSessionItem into a FrameTextBinding4 layout as its view model and flushes the
 * binding at once. A null binding skips binding.
 */
package app.camera.session

import android.view.View
import app.binding2.FrameTextBinding4
import app.category.shortcut.BaseViewHolder

class SessionViewHolder(parent: View) : BaseViewHolder(parent) {
    override fun bind(position: Int, item: Any?) {
        val item = item as ProcessorSessionItem
        (binding as FrameTextBinding4?)?.apply {
            setViewModel(item)
            executePendingBindings()
        }
    }
}
