package wishlist

import app.discovery.DiscoveryItemState
import app.event4.FavoriteStatusChanged
import app.util.Result2
import functions.Callback
import sale.bus.EventBus

/**
 * Result of a heart tap on a discovery row (app.wiring2.WishlistController.addToWishlist, which was
 * asked with the row's label as the product uuid and [wasFavorite] as the state at tap time). On
 * success the row's heart flips and the change is broadcast, as the other wishlist callbacks
 * (app.recent.factory.FavoriteResultHandler) do; a failed request leaves the heart as it was.
 */
class WishlistCallback(
    val kind: Int,
    val item: DiscoveryItemState,
    val wasFavorite: Boolean
) : Callback {
    override fun invoke(result: Any?): Any {
        if (result is Result2.Success<*>) {
            item.selected.set(!wasFavorite)
            EventBus.post(FavoriteStatusChanged(isFavorite = !wasFavorite, isIgnore = false, uuid = item.label))
        }
        return Unit
    }
}
