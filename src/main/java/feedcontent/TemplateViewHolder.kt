package feedcontent

import android.view.View
import app.home.realtime.BaseViewHolder
import contentcard.ContentCardItem

/**
 * The content (article) card row of the home recommend list (HomeRecommendAdapter FEED_CONTENT, layout_home_recommend_feed_content_item). Its item is ContentCardItem, the row
 * MappingHelper.toHomeRecommendViewType maps to FEED_CONTENT. The layout is plain (no binding class maps it), so the row
 * shows its layout as inflated.
 */
class TemplateViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as ContentCardItem?
    }
}
