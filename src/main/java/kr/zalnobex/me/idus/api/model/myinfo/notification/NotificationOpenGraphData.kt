package kr.zalnobex.me.idus.api.model.myinfo.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All six fields are strings, so price and discount_ratio arrive as text and are not converted to
 * numbers here.
 */
@JsonClass(generateAdapter = true)
data class NotificationOpenGraphData(
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subTitle: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "discount_ratio") val discountRatio: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "image_url") val imageUrl: String?
)
