/*
 * Moshi model for picture details in a Facebook profile response; every field is nullable, so
 * absent keys read as null.
 */
package kr.jalveren.account.manager.sns.facebook.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "height")
    val height: Int?,
    @Json(name = "is_silhouette")
    val isSilhouette: Boolean?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "width")
    val width: Int?
)
