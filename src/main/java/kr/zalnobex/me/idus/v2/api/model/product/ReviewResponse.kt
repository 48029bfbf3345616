/*
 * Models one review as it arrives in JSON. Every field is nullable, so absent keys become null;
 * the list from image_urls is exposed as imageUrl, and product nests a ProductsResponse.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewResponse(
        @Json(name = "id") val id: Int?,
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "created") val created: Long?,
        @Json(name = "user_name") val userName: String?,
        @Json(name = "rate") val rate: Float?,
        @Json(name = "contents") val contents: String?,
        @Json(name = "image_urls") val imageUrl: List<String>?,
        @Json(name = "show_time") val showTime: String?,
        @Json(name = "user_picture") val userPicture: String?,
        @Json(name = "product") val product: ProductsResponse?
)
