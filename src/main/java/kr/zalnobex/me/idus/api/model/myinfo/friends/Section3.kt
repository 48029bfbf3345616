/*
 * Holds three nullable strings read from the JSON keys recommend_code, btn_title and msg_share.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Section3(
    @Json(name = "recommend_code") val code: String?,
    @Json(name = "btn_title") val title: String?,
    @Json(name = "msg_share") val message: String?
)
