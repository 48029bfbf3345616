package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.video.VideoInfo

/**
 * The "item" of the home recommended-clips section: its clips, in display order. A missing list
 * parses as null, which the section treats as empty.
 */
@JsonClass(generateAdapter = true)
data class VideoItemResponse(
    @Json(name = "clips") val clips: List<VideoInfo>?
)
