/*
 * Binds a ShortCutSeeMoreItem into the holder's StatusTextBinding and executes pending bindings so
 * the row updates immediately.
 */
package app.category.shortcut

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.StatusTextBinding

class ShortCutSeeMoreViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        (item as ShortCutSeeMoreItem).run {
            binding?.apply {
                // If the holder has no binding nothing is bound; a binding of another type throws
                // here.
                this as StatusTextBinding
                setStatus(item)
                executePendingBindings()
            }
        }
    }
}
