/*
 * Two order outcome values, canceled and refunded, parsed by Moshi without a generated adapter.
 */
package kr.zalnobex.me.idus.v2.giftbox.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderState {
    CANCELED,
    REFUNDED
}
