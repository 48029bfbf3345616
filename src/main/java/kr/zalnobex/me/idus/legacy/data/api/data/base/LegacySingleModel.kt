/*
 * Generic single-item response whose item comes from the "items" key, plus inherited state,
 * message and error fields.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LegacySingleModel<MODEL>(
    @field:Json(name = "items")
    val item: MODEL
) : AbstractLegacyError()
