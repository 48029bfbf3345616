/*
 * Immutable record of a name, picture URL and uuid, each nullable, read from the keys name,
 * picture_url and uuid.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Writer(
    @Json(name = "name")
    val name: String?,
    @Json(name = "picture_url")
    val pictureUrl: String?,
    @Json(name = "uuid")
    val uuid: String?
)
