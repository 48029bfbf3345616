/*
 * Carries a nullable message count and inherits state, message and error from AbstractLegacyError,
 * which the adapter fills in.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class MessageCountResponse(
    @Json(name = "count")
    val count: Int?
) : AbstractLegacyError()
