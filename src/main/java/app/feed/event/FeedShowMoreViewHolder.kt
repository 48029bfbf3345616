/*
 * Binds a FeedEventShowMoreItem as the model of an ItemModelBinding and applies it at once.
 */
package app.feed.event

import android.view.View
import app.binding2.ItemModelBinding
import app.category.shortcut.BaseViewHolder

class FeedShowMoreViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, payload: Any) {
        // Payloads of any other type throw ClassCastException.
        val item = payload as FeedEventShowMoreItem

        (binding as ItemModelBinding?)?.run {
            this.model = item

            executePendingBindings()
        }
    }
}
