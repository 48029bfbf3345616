package navigation

import app.list.holder.ActionItem
import app.list.holder.TypedItem
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType

/**
 * Maps the feed's helper rows to their view types: the titled action row is the empty view,
 * the plain typed row is the bottom padding.
 */
object NavigationHelper {

    @JvmStatic
    fun viewTypeOf(item: ActionItem): FeedViewType = FeedViewType.FEED_EMPTY

    @JvmStatic
    fun viewTypeOf(item: TypedItem): FeedViewType = FeedViewType.FEED_PADDING
}
