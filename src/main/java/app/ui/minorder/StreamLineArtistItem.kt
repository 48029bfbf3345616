package app.ui.minorder

import app.cart2.CartEffect
import app.event3.EntityEventListener
import app.ui.artist.ArtistItem

/**
 * One row of the cart's minimum-order artist sheet (MinOrderArtistListBottomSheetDialog): the
 * artist group whose products are below its minimum order. A tap reports the nudge of that group
 * to [notifiers] (the cart view model, the artist item's own notifier) and then runs [onClick],
 * which closes the sheet.
 */
class StreamLineArtistItem(
    val artistItem: ArtistItem,
    val onClick: () -> Unit,
    val notifiers: EntityEventListener
) {
    val name: String get() = artistItem.name

    fun click() {
        notifiers.onEntityUpdated(CartEffect.UnmetProductNudge(artistItem))
        onClick()
    }
}
