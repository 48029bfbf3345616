package giftcardui

import kr.zalnobex.me.idus.api.model.badge.TextBadge

/** The gift card shown on a gift card detail screen: its image, tooltip, badge, title and message. */
data class GiftCardInfoUi(
    val image: String,
    val toolTip: String,
    val badge: TextBadge?,
    val title: String,
    val message: String
)
