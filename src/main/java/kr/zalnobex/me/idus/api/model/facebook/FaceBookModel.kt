/*
 * Holds a profile read from JSON, where id is the only required field and picture nests a Picture
 * with its image Data.
 */
package kr.zalnobex.me.idus.api.model.facebook

import jsonlib.Json
import jsonlib.JsonClass

@JsonClass(generateAdapter = true)
data class FaceBookModel(
        @Json(name = "email")
        val email : String?,
        @Json(name = "gender")
        val gender: String?,
        @Json(name = "id")
        val id : String,
        @Json(name = "name")
        val name: String?,
        @Json(name = "picture")
        val picture : Picture?
)
