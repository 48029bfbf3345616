/*
 * Response with one nullable state string plus the error fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.base

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultStateResponse(
    @Json(name = "state") val state: String?
) : AbstractError()
