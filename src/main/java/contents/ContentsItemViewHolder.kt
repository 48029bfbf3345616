package contents

import android.view.View
import android.widget.TextView
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.R

/**
 * Holder of the story text row (artist_story_detail_contents_list_items): shows the bound
 * ContentsItem's text and date.
 */
class ContentsItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val contents = item as ContentsItem
        itemView.findViewById<TextView>(R.id.content)?.text = contents.content
        itemView.findViewById<TextView>(R.id.tv_date)?.text = contents.date
        super.bind(position, item)
    }
}
