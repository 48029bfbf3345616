/*
 * Enumerates the user event kinds held in UserEvent.type.
 */
package kr.zalnobex.me.idus.api.model.event

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class UserEventType {
    GIFT,
    GIFT_CARD,
    OFFER,
    FREQUENCY,
    SIGN_UP,
    // 알 수 없음
    UNKNOWN;
}
