package orderdetail

import androidx.lifecycle.LiveData
import app.result5.UiEvent
import logevent.LogEvent

/**
 * What the order detail screen's rows report: the view model acts on them and the order detail's
 * log service logs them.
 */
sealed class DetailEvent : UiEvent(), LogEvent {

    /** A tap on the order detail; [value] names the tapped part. */
    class ClickEvent(val value: String) : DetailEvent()

    /** Taps on a recommended product under the order. */
    sealed class ProductEvent(val productItem: RecommendedProduct) : DetailEvent() {
        class ProductClickEvent(productItem: RecommendedProduct) : ProductEvent(productItem)

        class FavoriteEvent(productItem: RecommendedProduct) : ProductEvent(productItem)
    }

    /**
     * A recommended (advertised) product at [position] of the order detail's recommendation row;
     * [favorite] is whether it is in the user's favorites.
     */
    class RecommendedProduct(
        val productUuid: String,
        val artistId: String?,
        val adType: String?,
        val productLogDetail: String?,
        val position: Int,
        val favorite: LiveData<Boolean>
    )
}
