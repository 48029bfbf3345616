/*
 * Holds an optional integer value, message and enabled flag, each null by default when absent.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultValueMessage(
    @Json(name = "value") val value: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null
)
