/*
 * Pairs an optional bundle-discount banner with an optional search result item, read from the
 * banner and item keys.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.search.SearchResult

@JsonClass(generateAdapter = true)
data class BundleDiscountResponse(
    @Json(name = "banner") val banner: BundleDiscountBanner?,
    @Json(name = "item") val item: SearchResult?
)
