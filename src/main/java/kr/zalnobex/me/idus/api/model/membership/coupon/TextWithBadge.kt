/*
 * Pairs an optional Badge with optional text given as a list of DecoratedString, keyed badge and
 * text in JSON.
 */
package kr.zalnobex.me.idus.api.model.membership.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge

@JsonClass(generateAdapter = true)
data class TextWithBadge(
    @Json(name = "badge") val badge: Badge?,
    @Json(name = "text") val text: List<DecoratedString>?
)
