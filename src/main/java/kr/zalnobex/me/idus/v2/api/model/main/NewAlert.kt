package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 새 알림 여부
 */
@JsonClass(generateAdapter = true)
data class NewAlert(
        @Json(name = "has_new_notice") val hasNewNotice: Boolean = false
)
