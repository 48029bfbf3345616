/*
 * Feed row model with an optional label. Its view type is the ordinal of what
 * NavigationHelper.viewTypeOf returns for this item.
 */
package app.list.holder

import feed.artist.FeedViewItem
import navigation.NavigationHelper

class ActionItem(
    val label: String?
) : FeedViewItem {

    override val viewType: Int
        get() = NavigationHelper.viewTypeOf(this).ordinal
}
