/*
 * Request body naming a target id and an optional emotion type, with inherited AbstractError
 * fields.
 */
package kr.zalnobex.me.idus.api.model.empathy

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmpathyRequest(
    @Json(name = "target_id") val targetId: String,
    @Json(name = "emotion_type") val type: EmpathyType? = null
) : AbstractError()
