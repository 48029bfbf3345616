package app.detail.event

import app.labelvalue.LabelValue
import base.UiEvent
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * User actions from the detail screen; most payload fields are nullable and are checked by the
 * receiver.
 */
sealed class DetailAction : UiEvent() {
    class ShowDetailPage(
        val option: DiscountPriceInfo?,
    ) : DetailAction()

    class ClickReview(
        val reviewId: String?,
    ) : DetailAction()

    class SetLiked(
        val liked: Boolean?,
    ) : DetailAction()

    class ChangeViewType(
        val currentType: DetailViewType?,
    ) : DetailAction()

    class SetLoading(
        val isLoading: Boolean,
    ) : DetailAction()

    class ShowPayPromotions(
        val payPromotions: List<LabelValue>,
    ) : DetailAction()

    class ClickProduct(
        val productUuid: String?,
        val productName: String?,
    ) : DetailAction()

    /**
     * A coupon download click: [eventId] carries the artist's uuid and [eventUrl] whether the click
     * came from the option handler (the log service sends them that way).
     */
    class ClickEvent(
        val eventId: String?,
        val eventUrl: Boolean,
    ) : DetailAction()

    class ApplyUserEvent(
        val eventId: Long,
        val eventType: UserEventType,
        val consumeType: ConsumeType,
    ) : DetailAction()

    class SelectOption(
        val optionName: String?,
        val optionInfo: String?,
    ) : DetailAction()

    // Only the option info is kept; the option name is accepted but not stored.
    class ShowSelectedOption(
        optionName: String?,
        val optionInfo: String?,
    ) : DetailAction()

    object ClickCart : DetailAction()

    /**
     * As a data class, two nudges with the same id and productUuid compare equal.
     */
    data class MembershipNudging(
        val id: String,
        val productUuid: String,
    ) : DetailAction()

    class ClickArtistProduct(
        val artistUuid: String,
        val productData: InfoProduct_IDusData?,
    ) : DetailAction()

    object ClickLike : DetailAction()

    /**
     * Data class equality here compares artistUuid and videoId.
     */
    data class ClickProductVideo(
        val artistUuid: String,
        val videoId: Long,
    ) : DetailAction()

    /**
     * productUrl is a Long and videoId a nullable String, the reverse of ClickProductVideo's
     * types.
     */
    class ClickVideo(
        val productUrl: Long,
        val videoId: String?,
    ) : DetailAction()

    /**
     * artistProfileUrl holds a Boolean despite its name.
     */
    class ClickArtist(
        val artistUuid: String,
        val artistProfileUrl: Boolean,
    ) : DetailAction()

    object ClickBuy : DetailAction()

    object ClickShare : DetailAction()

    /** "See all reviews" of the product [artistUuid] (the field carries the product's uuid). */
    class ClickBack(
        val artistUuid: String?,
    ) : DetailAction()

    /** The first open of the screen; the log service does not accept it. */
    object FirstOpen : DetailAction()

    /** The discount popup button was pressed. */
    object ButtonPressed : DetailAction()

    /** The floating clip button was clicked. */
    object Clip : DetailAction()

    /** The trial campaign banner of campaign [campaignId] was clicked. */
    class LanteVik(
        val campaignId: Long,
    ) : DetailAction()

    /**
     * Sealed, so ClickTagSearch is the only subtype, and it passes its tag straight to the parent.
     */
    sealed class ClickTag(
        val tag: String?,
    ) : DetailAction() {
        class ClickTagSearch(
            tag: String?,
        ) : ClickTag(tag)
    }
}
