package artist

import app.event3.EntityEventListener

/**
 * Artist header row of the gift checkout's order list: one per order, above that artist's
 * products. The gift checkout passes an empty [imageUrl] and false for [isSelectable].
 */
class ArtistHeaderItem(
    val listener: EntityEventListener,
    val imageUrl: String,
    val name: String,
    val isSelectable: Boolean,
)
