/*
 * Pairs a nullable linker type with a nullable Clazz under 'lecture' and a description, as Moshi
 * maps them.
 */
package kr.jalveren.clazz.online.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.online.client.api.enums.LinkerType

@JsonClass(generateAdapter = true)
data class ClazzWrapper(
    @Json(name = "type")
    val type: LinkerType?,
    @Json(name = "lecture")
    val lecture: Clazz?,
    @Json(name = "description")
    val description: String?,
)
