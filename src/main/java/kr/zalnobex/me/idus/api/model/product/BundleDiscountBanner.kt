/*
 * Carries a bundle-discount banner: an optional badge, a message made of decorated string pieces,
 * and a nullable has_products flag.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class BundleDiscountBanner(
    @Json(name = "badge") val badge: Badge?,
    @Json(name = "message") val message: List<DecoratedString>?,
    @Json(name = "has_products") val hasProducts: Boolean?
)
