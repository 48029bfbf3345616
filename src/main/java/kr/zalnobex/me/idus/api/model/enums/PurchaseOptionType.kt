/*
 * Lists purchase option kinds: bag and gift bag, buy and gift.
 */
package kr.zalnobex.me.idus.api.model.enums

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class PurchaseOptionType {
    BAG, GIFT_BAG,
    BUY, GIFT
}
