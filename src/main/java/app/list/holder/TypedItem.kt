/*
 * Feed row model with no fields. Its view type is the ordinal of
 * NavigationHelper.viewTypeOf(this).
 */
package app.list.holder

import feed.artist.FeedViewItem
import navigation.NavigationHelper

class TypedItem : FeedViewItem {

    override val viewType: Int
        get() = NavigationHelper.viewTypeOf(this).ordinal
}
