package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError

/**
 * Whether the user has an unread notice, in the legacy envelope (items, state, message, error).
 */
@JsonClass(generateAdapter = true)
data class UnreadAlertResponse(
    @Json(name = "items") val item: NewAlert? = null
) : AbstractLegacyError()
