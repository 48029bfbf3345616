package kr.zalnobex.me.idus.api.model.facebook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The picture object of a Facebook profile; data is nullable, so a picture object without data
 * still parses.
 */
@JsonClass(generateAdapter = true)
data class Picture(
    @Json(name = "data")
    val `data`: Data?
)
