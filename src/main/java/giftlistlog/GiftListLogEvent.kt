package giftlistlog

import app.result5.UiEvent
import logevent.LogEvent

/** Taps on the received and sent gift lists. */
sealed class GiftListLogEvent : UiEvent(), LogEvent {
    object ClickSeeProduct : GiftListLogEvent()

    /** The detail of the gift order [orderNum]. */
    class ClickGiftDetail(val orderNum: String?) : GiftListLogEvent()

    /** A product of the gift order [orderNum]. */
    class ClickProduct(
        val productUuid: String?,
        val orderNum: String?,
        val productLogDetail: String?
    ) : GiftListLogEvent()

    /** The link to the gift shop. */
    object ClickZalnoTra : GiftListLogEvent()
}
