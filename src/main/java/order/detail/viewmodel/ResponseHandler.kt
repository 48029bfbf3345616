/*
 * Callback for a wishlist request that posts the flipped favorite state on the event bus, but only
 * when the request succeeds.
 */
package order.detail.viewmodel

import sale.bus.EventBus
import discovery.realtime.RealTimeItem
import app.event4.FavoriteStatusChanged
import result.ApiResult

class ResponseHandler(
    private val type: Int,
    private val item: Any,
    private val isWished: Boolean
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        // Type 0 carries a product uuid, any other type a RealTimeItem
        when (type) {
            0 -> {
                val productUuid = item as String
                if (response is ApiResult.Success<*>) {
                    // isFavorite is the opposite of isWished, so a product that was wished is
                    // posted as no longer a favorite.
                    EventBus.post(FavoriteStatusChanged(isFavorite = !isWished, isIgnore = false, uuid = productUuid))
                }
            }
            else -> {
                // Other types also set the item's selected flag and post the item's title as the
                // event uuid; a failed response changes nothing.
                val realTimeItem = item as RealTimeItem
                if (response is ApiResult.Success<*>) {
                    val selected = !isWished
                    realTimeItem.observableSelected.set(selected)
                    EventBus.post(FavoriteStatusChanged(isFavorite = selected, isIgnore = false, uuid = realTimeItem.title))
                }
            }
        }
    }
}
