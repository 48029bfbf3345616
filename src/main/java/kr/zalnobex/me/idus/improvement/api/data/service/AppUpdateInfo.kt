/*
 * Holds an update notice's version, title and message from JSON; each is nullable and defaults to
 * null when its key is missing.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateInfo(
    @Json(name = "version")
    val version: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null
)
