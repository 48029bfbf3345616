package giftdetail

import app.gift.model.GiftBanner

/**
 * The message card of a gift: the card [theme] it was written on (its background colour tints
 * the detail screen), the [message] text, the [senderName] and the gift's [detail] below the card.
 */
class GiftMessageCardItem(
    val theme: GiftBanner,
    val message: String,
    val senderName: String,
    val detail: GiftDetailItem
)
