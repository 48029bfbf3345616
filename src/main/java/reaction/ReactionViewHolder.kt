/*
 * Binds a ReactionItem as the model of the holder's binding and applies it at once; a null binding
 * skips the bind.
 */
package reaction

import android.view.View
import app.binding2.TitleBinding10
import app.home.realtime.BaseViewHolder

class ReactionViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) = with(item as ReactionItem) {
        val bd = binding as TitleBinding10? ?: return@with
        bd.setModel(this)
        bd.executePendingBindings()
    }
}
