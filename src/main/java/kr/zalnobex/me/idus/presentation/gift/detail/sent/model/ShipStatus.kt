/*
 * Lists the delivery steps from waiting for input through to shipped, without a generated Moshi
 * adapter.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ShipStatus {
    WRITE_STAND_BY,
    WRITE_COMPLETE,
    SHIPPED
}
