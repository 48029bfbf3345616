/*
 * Marker type for feed list items whose view type is a FeedViewType.
 */
package feed.artist

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType

interface FeedViewItem : ViewTypedItem<FeedViewType>
