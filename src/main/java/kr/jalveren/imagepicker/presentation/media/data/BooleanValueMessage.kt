/*
 * Carries a nullable boolean with an optional message, read from JSON keys value and message.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BooleanValueMessage(
    @Json(name = "value") val value: Boolean?,
    @Json(name = "message") val message: String?
)
