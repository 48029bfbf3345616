/*
 * Three nullable strings bound to snake_case keys; Moshi serializes it through
 * Section3JsonAdapter.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section3(
    @com.squareup.moshi.Json(name = "recommend_code") val code: String?,
    @com.squareup.moshi.Json(name = "btn_title") val title: String?,
    @com.squareup.moshi.Json(name = "msg_share") val message: String?
)
