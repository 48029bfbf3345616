/*
 * Four coupon states: downloadable, already held, used and sold out.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class DaltaRaStatus {
    DOWNLOADABLE,
    HAS_COUPON,
    USED_COUPON,
    SOLD_OUT,
}
