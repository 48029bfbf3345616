/*
 * Request body naming a target id and an optional emotion type that defaults to null, plus the
 * error fields inherited from AbstractError.
 */
package kr.jalveren.iduscommon.v2.api.model.empathy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class EmpathyRequest(
    @field:Json(name = "target_id")
    val targetId: String,

    @field:Json(name = "emotion_type")
    val type: EmpathyType? = null
) : AbstractError()
