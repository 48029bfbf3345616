package giftlistevents

import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType

/** Events of the gift list screen. */
sealed class GiftListEvent : UiEvent() {
    /** Opens the scheme [url]. */
    class OpenScheme(val url: String?) : GiftListEvent()

    /** Opens the page [url]. */
    class OpenUrl(val url: String?) : GiftListEvent()

    /** Opens the gift [orderNumber] of the list [listType]. */
    class OpenDetail(val orderNumber: String, val listType: GiftListType) : GiftListEvent()

    /** Opens the product [productUuid]. */
    class OpenProduct(val productUuid: String) : GiftListEvent()

    /** Opens the gift recommendation. */
    object ShowRecommend : GiftListEvent()
}
