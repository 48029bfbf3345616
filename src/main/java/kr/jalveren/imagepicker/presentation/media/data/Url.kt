package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.JsonClass

/** An endpoint address, read from the JSON object's "value" key (see UrlJsonAdapter). */
@JsonClass(generateAdapter = true)
data class Url(
    val path: String? = null
)
