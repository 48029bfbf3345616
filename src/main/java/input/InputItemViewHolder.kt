package input

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * Holder of the comment input row (artist_story_detail_comments_input_list_items): a tap on the
 * row goes to the bound item.
 */
class InputItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val input = item as InputItem
        itemView.setOnClickListener { input.onClick() }
        super.bind(position, item)
    }
}
