package feedcontent

import android.view.View
import app.home.realtime.BaseViewHolder
import contentcard.ContentCardItem
import app.binding2.ImpressionItemBinding

/**
 * The content (article) card row of the home recommend list (HomeRecommendAdapter FEED_CONTENT, layout_home_recommend_feed_content_item). Its item is ContentCardItem, the row
 * MappingHelper.toHomeRecommendViewType maps to FEED_CONTENT. The layout's binding (ImpressionItemBinding) shows the card:
 * thumbnail, subtitle and decorated title; a tap posts the card's ContentCardAction.
 */
class TemplateViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds the card; the cast fails fast on a wrong item type, as the list's other rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as ContentCardItem?
        (binding as? ImpressionItemBinding)?.run {
            setCard(item)
            executePendingBindings()
        }
    }
}
