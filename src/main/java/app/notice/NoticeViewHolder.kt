/*
 * View holder that writes a NoticeItem's message into its title binding and flushes it at once.
 */
package app.notice

import android.view.View
import app.binding2.TitleTextBinding3
import app.home.realtime.BaseViewHolder

class NoticeViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any?) {
        // Data that is null or of another type makes this cast throw.
        val item = data as NoticeItem
        val title = binding as TitleTextBinding3?
        if (title != null) {
            title.title = item.data.message
            title.executePendingBindings()
        }
    }
}
