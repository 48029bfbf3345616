/*
 * Holds a class's notice entries; isShow uses its property name as its JSON key and defaults to
 * true.
 */
package kr.jalveren.clazz.offline.client.api.model.detail

import moshi.Json
import moshi.JsonClass

import kr.jalveren.clazz.offline.client.api.model.TitleAndContents

@JsonClass(generateAdapter = true)
data class NoticesOfClass(
  val isShow: Boolean = true,
  @Json(name = "info_contents") val infoContents: List<TitleAndContents>? = null,
)
