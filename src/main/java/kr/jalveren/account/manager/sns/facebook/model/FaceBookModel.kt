/*
 * Moshi model of a Facebook profile; only id is non-nullable, so reading fails without it, while
 * the other keys may be absent.
 */
package kr.jalveren.account.manager.sns.facebook.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceBookModel(
    @Json(name = "email")
    val email: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "picture")
    val picture: Picture?,
)
