/*
 * Holds a profile entry read from JSON: a required label and HTML title, plus an optional caption
 * list.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    @Json(name = "label") val label: String,
    @Json(name = "title_html") val titleHtml: String,
    @Json(name = "captions") val captions: List<Caption>?,
)
