/*
 * Two nullable strings from keys desc_01 and desc_02; Section4JsonAdapter converts it.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section4(
    @com.squareup.moshi.Json(name = "desc_01") val topDescription: String?,
    @com.squareup.moshi.Json(name = "desc_02") val bottomDescription: String?
)
