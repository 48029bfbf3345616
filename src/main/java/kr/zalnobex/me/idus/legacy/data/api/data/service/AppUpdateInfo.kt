package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a payload with any subset of these keys still builds an
 * instance.
 */
@JsonClass(generateAdapter = true)
data class AppUpdateInfo(
    @Json(name = "version")
    val version: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null
)
