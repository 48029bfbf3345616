/*
 * Holds a legacy error's numeric code and message, both defaulting to null.
 */
package kr.jalveren.imagepicker.api.model.base

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyErrorItem(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "message")
    val message: String? = null,
)
