/*
 * Binds a ShowMoreItem to the layout's root variable, invalidating all bindings only when the item
 * changes, then flushes pending bindings.
 */
package app.search.home

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.ShowMoreBinding4

class ShowMoreViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val vm = item as ShowMoreItem
        val b = binding as ShowMoreBinding4?

        b?.run {
            if (root != vm) {
                root = vm
                invalidateAll()
            }
            executePendingBindings()
        }
    }
}
