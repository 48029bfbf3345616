/*
 * Three event states; ordinals run from 0 (DOWNLOADABLE) to 2 (NOT_FOUND_ROUND).
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.j_2

@j_2(generateAdapter = false)
enum class DaltaRaEventStatus {
    DOWNLOADABLE, SOLD_OUT, NOT_FOUND_ROUND;
}
