/*
 * Lists the ended order states, cancelled and refunded, with Moshi mapping them without a
 * generated adapter.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderState {
    CANCELED,
    REFUNDED
}
