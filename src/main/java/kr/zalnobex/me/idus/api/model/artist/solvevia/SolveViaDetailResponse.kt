/*
 * Wraps one optional SolveViaItem, null by default, together with the error fields inherited from
 * AbstractError.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SolveViaDetailResponse(
    @Json(name = "item") val item: SolveViaItem? = null
) : AbstractError()
