package productevent

import app.detail.event.DiscountPriceInfo
import viewevent.ViewEvent
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType

/** Clicks on the product detail page that its screen handles. */
sealed class ProductEvent : ViewEvent {
    /** The artist's review rating was clicked; opens the artist's review tab. */
    class LanbeTecClick(val artistUuid: String) : ProductEvent()

    /** A related product was clicked; [logDetail] goes with it into the product log. */
    class RelatedProductClick(val productUuid: String, val logDetail: String?) : ProductEvent()

    /** "More" on the artist's other products was clicked. */
    class ArtistProductMoreClick(val artistUuid: String) : ProductEvent()

    /** One of the artist's other products was clicked. */
    class ArtistProductClick(val productUuid: String, val logDetail: String?) : ProductEvent()

    /** The product information notice was clicked; [infos] are its rows. */
    class ProductInfoClick(val infos: List<Any>) : ProductEvent()

    /** The purchase button was clicked. */
    object PurchaseClick : ProductEvent()

    /** The message button was clicked, to ask the artist about the product. */
    class MessageClick(val artistUuid: String, val productUuid: String) : ProductEvent()

    /** A deep link in the page was clicked. */
    class DeepLinkClick(val uri: String?) : ProductEvent()

    /** The user event banner was clicked; the event is consumed as [consumeType]. */
    class UserEventClick(
        val eventId: Long,
        val consumeType: ConsumeType,
        val eventType: UserEventType
    ) : ProductEvent()

    /** A click that this version of the app does not support. */
    object UnsupportedClick : ProductEvent()

    /** The favorite button was clicked; [isFavorite] is the product's state after the click. */
    class FavoriteClick(val isFavorite: Boolean?) : ProductEvent()

    /** A link in the page was clicked. */
    class LinkClick(val uri: String?) : ProductEvent()

    /** The link of a notice was clicked. */
    class NoticeLinkClick(val uri: String?) : ProductEvent()

    /** The discounted price was clicked; [priceInfo] holds the discounts that make it. */
    class DiscountPriceClick(val priceInfo: DiscountPriceInfo) : ProductEvent()

    /** The inquiry button was clicked. */
    class InquiryClick(val productUuid: String) : ProductEvent()

    /** The description was folded or unfolded; [isExpanded] is its state after the click. */
    class DescriptionClick(val isExpanded: Boolean) : ProductEvent()

    /** A shorts video was clicked; [listValue] names the list it plays in. */
    class ShortsClick(val videoId: Long?, val listValue: String?) : ProductEvent()
}
