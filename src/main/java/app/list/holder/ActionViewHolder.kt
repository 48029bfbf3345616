/*
 * Binds an ActionItem's label as the title of a TitleTextBinding3 row and applies it at once with
 * executePendingBindings. If the binding is null or of another type, nothing is set.
 */
package app.list.holder

import android.view.View
import app.binding2.TitleTextBinding3
import app.home.realtime.BaseViewHolder

class ActionViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        with(data as ActionItem) {
            (binding as TitleTextBinding3?)?.run {
                setTitle(label)
                executePendingBindings()
            }
        }
    }
}
