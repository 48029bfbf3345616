package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One stamp slot on the board: how it is earned, its state, image, size and place.
 */
@JsonClass(generateAdapter = true)
data class StampProgress(
    @Json(name = "type") val type: StampType? = null,
    @Json(name = "status") val status: StampStatus? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "size") val size: StampSize? = null,
    @Json(name = "position") val position: StampPosition? = null,
    @Json(name = "title_description") val titleDescription: TitleDescription? = null
)
