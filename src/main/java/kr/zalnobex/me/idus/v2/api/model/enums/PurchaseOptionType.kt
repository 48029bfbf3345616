/*
 * Names the four purchase option kinds, two of them gift variants.
 */
package kr.zalnobex.me.idus.v2.api.model.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PurchaseOptionType {
    BAG,
    GIFT_BAG,
    BUY,
    GIFT
}
