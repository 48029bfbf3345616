/*
 * List item that carries only a label; its view type is recomputed on each read.
 */
package app.presentation.listitem

import app.favorite3.FollowArtistItem
import app.viewtype.toFollowArtistViewType

class ItemKeyModel(
    val label: String
) : FollowArtistItem {
    override val viewType: Int get() = toFollowArtistViewType(this).ordinal
}
