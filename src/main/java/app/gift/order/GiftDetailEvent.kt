/*
 * Sealed set of UI events raised by the gift detail screen, so a `when` over GiftDetailEvent can
 * be exhaustive. Each subclass carries only the data its handler needs, most often a gift log
 * entry paired with order info.
 */
package app.gift.order

import app.gift3.GiftReceiptItemViewModel
import app.dratarex.AdUseCases
import base.UiEvent
import kr.zalnobex.me.idus.api.model.gift.detail.ArtistGroup
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.GiftLogInfo

sealed class GiftDetailEvent : UiEvent() {
    /**
     * target may be null, while the scheme string is always present.
     */
    class OpenScheme(val scheme: String, val target: String?) : GiftDetailEvent()
    class ShowProductDetail(val item: AdUseCases, val artistGroups: List<ArtistGroup>) : GiftDetailEvent()
    class ShowArtistGroups(val artistGroups: List<ArtistGroup>) : GiftDetailEvent()
    /**
     * The status, detail and review events hold a non-null gift log entry and order, unlike the
     * request events below, whose fields may be null.
     */
    class ShowOrderStatus(
        val giftLogInfo: GiftLogInfo,
        val orderInfo: InfoOrder_IDusData
    ) : GiftDetailEvent()

    class ShowOrderDetail(
        val giftLogInfo: GiftLogInfo,
        val orderInfo: InfoOrder_IDusData
    ) : GiftDetailEvent()

    class ShowOrderReview(
        val giftLogInfo: GiftLogInfo,
        val orderInfo: InfoOrder_IDusData
    ) : GiftDetailEvent()

    class ShowOrderStateInformation(
        val orderNumber: String,
        val viewModel: OrderStateInformation
    ) : GiftDetailEvent()

    /**
     * The cancel, exchange and refund request buttons carry the gift log entry and the order; both
     * are null when the detail response lacks them.
     */
    class RequestCancel(
        val giftLogInfo: GiftLogInfo?,
        val orderInfo: InfoOrder_IDusData?
    ) : GiftDetailEvent()

    class RequestExchange(
        val giftLogInfo: GiftLogInfo?,
        val orderInfo: InfoOrder_IDusData?
    ) : GiftDetailEvent()

    class RequestRefund(
        val giftLogInfo: GiftLogInfo?,
        val orderInfo: InfoOrder_IDusData?
    ) : GiftDetailEvent()

    /**
     * ClickShowReceipt is the only data class here, so two instances are equal when their receipts
     * are equal.
     */
    data class ClickShowReceipt(val receiptInfo: GiftReceiptItemViewModel) : GiftDetailEvent()

    /**
     * A singleton with no payload, so every dismissal is the same instance.
     */
    object Dismiss : GiftDetailEvent()
}
