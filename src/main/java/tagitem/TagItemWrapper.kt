package tagitem

import app.event3.EntityEventListener
import app.tagging.ProductInfo2

/**
 * One product tag of an artist feed post, as feed/artist/FeedTagMapper builds it: [contents] is the tagged product
 * (bound by FiveTextBinding in app.viewholder.factory.OrderCancelViewHolder kind 8), [isOnlyTag] is true when the post
 * carries this tag alone, and [eventNotifier] is the feed's listener.
 */
class TagItemWrapper(
    val contents: ProductInfo2,
    val isOnlyTag: Boolean,
    val eventNotifier: EntityEventListener,
)
