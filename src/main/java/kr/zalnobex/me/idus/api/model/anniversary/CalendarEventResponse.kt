/*
 * Wraps a single CalendarEventInfo under the item key, alongside the error fields from
 * AbstractError.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarEventResponse(
    @Json(name = "item") val item: CalendarEventInfo?
): AbstractError()
