/*
 * Two nullable strings bound to keys title and desc; Section6JsonAdapter reads and writes it.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section6(
    @com.squareup.moshi.Json(name = "title") val title: String?,
    @com.squareup.moshi.Json(name = "desc") val description: String?
)
