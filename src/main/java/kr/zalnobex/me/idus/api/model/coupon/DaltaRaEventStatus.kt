/*
 * Lists event states. DaltaRaEventInfo falls back to NOT_FOUND_ROUND for unknown strings.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class DaltaRaEventStatus {
    DOWNLOADABLE,
    SOLD_OUT,
    NOT_FOUND_ROUND
}
