/*
 * Response body carrying a nullable state string plus inherited AbstractError fields.
 */
package kr.zalnobex.me.idus.api.model.empathy

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmpathyResponse(
    @Json(name = "state") val state: String?
) : AbstractError()
