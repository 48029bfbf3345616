/*
 * Kinds of user event, read by Moshi's built-in enum adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserEventType {
    GIFT,
    GIFT_CARD,
    OFFER,
    FREQUENCY,
    SIGN_UP,
    UNKNOWN
}
