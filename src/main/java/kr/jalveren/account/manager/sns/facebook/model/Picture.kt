/*
 * Moshi model wrapping the picture's nested data object, which may be null.
 */
package kr.jalveren.account.manager.sns.facebook.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Picture(
    @Json(name = "data")
    val `data`: Data?
)
