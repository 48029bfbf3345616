/*
 * Holds a bundle discount section: decorated title and subtitle lists plus the list of discount
 * entries, each possibly null when absent.
 */
package kr.zalnobex.me.idus.api.model.artist.bundle

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BundleDiscountResponse(
    @Json(name = "title") val bundleDiscountTitle: List<DecoratedString>?,
    @Json(name = "subtitle") val bundleDiscountSubtitle: List<DecoratedString>?,
    @Json(name = "items") val bundleDiscountItems: List<BundleDiscountItems>?
)
