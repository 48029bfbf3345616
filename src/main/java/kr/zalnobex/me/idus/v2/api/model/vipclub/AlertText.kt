/*
 * Two-string model decoded from title and sub_title; either one is null when its key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertText(
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subTitle: String?
)
