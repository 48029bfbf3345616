/*
 * Holds the same six profile statistics as Statistics, under identical JSON keys, but each as a
 * string rather than a number. Any key absent from the input stays null.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticTexts (

    @Json(name = "count_followers")
    val followerCount: String?,

    @Json(name = "count_product_reviews")
    val reviewCount: String?,

    @Json(name = "average_product_review_ratings")
    val reviewAverage: String?,

    @Json(name = "count_user_favorite_products")
    val favoriteCount: String?,

    @Json(name = "count_supporters")
    val supportCount: String?,

    @Json(name = "count_loyal_customer")
    val loyalCustomerCount: String?
)
