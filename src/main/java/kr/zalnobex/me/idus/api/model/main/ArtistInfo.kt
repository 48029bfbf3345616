/*
 * Artist summary parsed from JSON, holding identifiers, name, profile image, review count and
 * average, a nudging message, and lists of badges and products. Every property is nullable with no
 * default, so absent keys become null, and the review figures stay strings.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistInfo(
    @Json(name = "id") val id: Long?,
    @Json(name = "uuid") val artistUuid: String?,
    @Json(name = "name") val artistName: String?,
    @Json(name = "profile_image_url") val artistImage: String?,
    @Json(name = "count_product_reviews") val reviewCount: String?,
    @Json(name = "average_product_review_ratings") val reviewAverage: String?,
    @Json(name = "nudging_message") val nudgingMessage: String?,

    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "products") val products: List<ProductsResponse>?
)
