/*
 * Publishes a favorite change for one product after a favorite request succeeds, announcing the
 * flipped value of wasLiked as the new state. Type 0 ignores failures, while any other type logs
 * the failure's error.
 */
package app.productdetail.handler

import app.common.callback.Callback
import app.event4.FavoriteStatusChanged
import app.logging2.AppLog
import sale.bus.EventBus
import app.util.Result2

class ProductEventPublisher(private val productId: String, private val type: Int, private val wasLiked: Boolean) : Callback<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val result = p1 as Result2<*>
                if (result is Result2.Success<*>) {
                    // Example: with wasLiked = true, the event carries isFavorite = false for
                    // productId, with isIgnore false.
                    EventBus.publish(
                        FavoriteStatusChanged(uuid = productId, isFavorite = !wasLiked, isIgnore = false)
                    )
                }
            }
            else -> {
                val result = p1 as Result2<*>
                if (result is Result2.Success<*>) {
                    EventBus.publish(
                        FavoriteStatusChanged(uuid = productId, isFavorite = !wasLiked, isIgnore = false)
                    )
                } else if (result is Result2.Failure<*>) {
                    AppLog.logError(result.error)
                }
            }
        }
    }
}
