package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section3(
    @Json(name = "recommend_code") val code: String?,
    @Json(name = "btn_title") val title: String?,
    @Json(name = "msg_share") val message: String?
)
