/*
 * Wraps a payload read from the "items" key, plus the inherited legacy error fields.
 */
package kr.jalveren.imagepicker.api.model.base

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Item<ELEMENT>(
    @field:Json(name = "items")
    val item: ELEMENT,
) : AbstractLegacyError()
