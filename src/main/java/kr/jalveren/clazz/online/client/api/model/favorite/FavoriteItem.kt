/*
 * Data holder for a favorite entry pairing an optional numeric id with an optional lecture.
 */
package kr.jalveren.clazz.online.client.api.model.favorite

import kr.jalveren.clazz.online.client.api.model.Clazz
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteItem(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "lecture")
    val lecture: Clazz?,
)
