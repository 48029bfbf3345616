/*
 * Lists event action kinds, with UNKNOWN as a catch-all constant.
 */
package kr.zalnobex.me.idus.api.model.event

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class ActionType {
    SCHEME,
    VIP,
    COUPON,
    POINT,
    UNKNOWN
}
