/*
 * Holds a title made of DecoratedString parts and a list of VideoInfo items, both nullable and
 * without defaults.
 */
package kr.zalnobex.me.idus.api.model.artist.video

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.video.VideoInfo

@JsonClass(generateAdapter = true)
data class ArtistVideoResponse(
    @Json(name = "title")
    val title: List<DecoratedString>?,

    @Json(name = "items")
    val items: List<VideoInfo>?
)
