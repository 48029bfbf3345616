/*
 * Holds one bundle discount entry: an id, start and end messages, products, a count and a badge.
 */
package kr.zalnobex.me.idus.api.model.artist.bundle

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import moshi.Json
import moshi.JsonClass

/**
 * Every property is nullable, so any key absent from the JSON leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class BundleDiscountItems(
    @Json(name = "bundle_benefit_id") val bundleDiscountId: Long?,
    @Json(name = "start_message") val startMessage: List<DecoratedString>?,
    @Json(name = "end_message") val endMessage: List<DecoratedString>?,
    @Json(name = "products") val products: List<BundleDiscountProduct>?,
    @Json(name = "count") val count: Int?,
    @Json(name = "badge") val badge: Badge?
)
