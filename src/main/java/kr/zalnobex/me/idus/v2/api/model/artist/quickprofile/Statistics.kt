/*
 * Holds the statistics as numbers: four counts as Int and the review average as Float, each
 * nullable and keyed like StatisticTexts.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Statistics(
    @field:Json(name = "count_followers") val followerCount: Int?,
    @field:Json(name = "count_product_reviews") val reviewCount: Int?,
    @field:Json(name = "average_product_review_ratings") val reviewAverage: Float?,
    @field:Json(name = "count_user_favorite_products") val favoriteCount: Int?,
    @field:Json(name = "count_supporters") val supportCount: Int?,
)
