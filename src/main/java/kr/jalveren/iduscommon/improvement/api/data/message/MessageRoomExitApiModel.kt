/*
 * A JSON model with one nullable string read from the "state" key, plus the error fields it
 * inherits from AbstractError.
 */
package kr.jalveren.iduscommon.improvement.api.data.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class MessageRoomExitApiModel(
    @field:Json(name = "state") val isState: String? = null
) : AbstractError()
