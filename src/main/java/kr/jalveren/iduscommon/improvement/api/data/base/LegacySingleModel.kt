/*
 * Holds a single-object response whose JSON key "items" maps to item, plus inherited legacy error
 * fields.
 */
package kr.jalveren.iduscommon.improvement.api.data.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class LegacySingleModel<MODEL>(
    @Json(name = "items")
    val item: MODEL,
) : AbstractLegacyError()
