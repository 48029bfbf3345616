/*
 * Holds six profile statistics as numbers: five counts as Int and the average review rating as
 * Float. All are nullable, so an absent key becomes null.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Statistics (

    @Json(name = "count_followers")
    val followerCount: Int?,

    @Json(name = "count_product_reviews")
    val reviewCount: Int?,

    @Json(name = "average_product_review_ratings")
    val reviewAverage: Float?,

    @Json(name = "count_user_favorite_products")
    val favoriteCount: Int?,

    @Json(name = "count_supporters")
    val supportCount: Int?,

    @Json(name = "count_loyal_customer")
    val loyalCustomerCount: Int?
)
