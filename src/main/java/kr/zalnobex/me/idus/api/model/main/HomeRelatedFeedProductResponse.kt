/*
 * Holds a related-feed home section: an optional title and an optional list of products.
 */
package kr.zalnobex.me.idus.api.model.main

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeRelatedFeedProductResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "products") val products: List<RelatedFeedProduct>?
)
