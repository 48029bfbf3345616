package reaction

import android.view.View
import android.widget.TextView
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.R

/**
 * Holder of the story reaction row (artist_story_detail_reaction_list_items): shows the bound item's
 * comment label and count; a tap on the row opens the comments.
 */
class ReactionItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val reaction = item as StoryReactionItem
        itemView.findViewById<TextView>(R.id.title)?.text = reaction.commentText
        itemView.setOnClickListener { reaction.onCommentsClick() }
        super.bind(position, item)
    }
}
