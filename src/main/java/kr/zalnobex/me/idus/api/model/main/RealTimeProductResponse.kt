/*
 * Holds one product from the real-time response JSON, every property nullable so absent keys stay
 * null, including a list of DecoratedString badges and a nested Review.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Review

@JsonClass(generateAdapter = true)
data class RealTimeProductResponse(
        @Json(name = "id")
        val id: String?,
        @Json(name = "uuid")
        val uuid: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "thumb_image_url")
        val thumbImageUrl: String?,
        @Json(name = "is_favorite")
        val isFavorite: Boolean?,
        @Json(name = "artist_name")
        val artistName: String?,
        @Json(name = "social_proof_badge")
        val socialProofBadge: List<DecoratedString>?,
        @Json(name = "review")
        val review: Review?,
        @Json(name = "log_property")
        val logProperty: String?
)
