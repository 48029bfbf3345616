package kr.jalveren.clazz.offline.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so any subset of keys parses.
 */
@JsonClass(generateAdapter = true)
data class Image(
  @Json(name = "url") val url: String?,

  @Json(name = "picPath") val picPath: String?
)
