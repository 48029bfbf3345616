/*
 * Holds three optional TextWithBadge lines, top, middle and bottom, each read from the JSON key of
 * the same name.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.membership.coupon.TextWithBadge
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Headline(
    @Json(name = "top")
    val top: TextWithBadge?,
    @Json(name = "middle")
    val middle: TextWithBadge?,
    @Json(name = "bottom")
    val bottom: TextWithBadge?
)
