/*
 * Holds the same five counts as Statistics under the same JSON keys, but as strings, so values are
 * kept as given rather than parsed into numbers.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticTexts(
    @field:Json(name = "count_followers") val followerCount: String?,
    @field:Json(name = "count_product_reviews") val reviewCount: String?,
    @field:Json(name = "average_product_review_ratings") val reviewAverage: String?,
    @field:Json(name = "count_user_favorite_products") val favoriteCount: String?,
    @field:Json(name = "count_supporters") val supportCount: String?,
)
