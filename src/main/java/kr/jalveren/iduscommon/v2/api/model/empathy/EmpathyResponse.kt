/*
 * Response carrying a nullable state string alongside the error fields inherited from
 * AbstractError.
 */
package kr.jalveren.iduscommon.v2.api.model.empathy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class EmpathyResponse(
    @field:Json(name = "state")
    val state: String?
) : AbstractError()
