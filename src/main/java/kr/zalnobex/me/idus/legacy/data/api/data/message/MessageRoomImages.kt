package kr.zalnobex.me.idus.legacy.data.api.data.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Message room related data for api response objects */
@JsonClass(generateAdapter = true)
data class MessageRoomImages(
        @Json(name = "uuid") val uuid: String,
        @Json(name = "pic_path") val imageUrl: String
)
