/*
 * Binds a QuickFilterBarEntity into a state item binding and flushes it at once; other data types
 * throw ClassCastException.
 */
package app.quickfilter

import android.view.View
import app.binding2.StateItemBinding2
import dornebex.ActionViewHolderBase

class QuickFilterBarViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(position: Int, data: Any) {
        val item = data as QuickFilterBarEntity
        (binding as StateItemBinding2?)?.run {
            this.item = item
            executePendingBindings()
        }
    }
}
