package receivedstate

import kr.zalnobex.me.idus.api.model.badge.TextBadge

/** The gift card (product) part of a received gift card's detail. */
data class GiftCardInfoState(
    val image: String,
    val name: String,
    val badge: TextBadge?,
    val title: String,
)
