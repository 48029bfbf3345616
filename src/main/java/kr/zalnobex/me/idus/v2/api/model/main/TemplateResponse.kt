/*
 * Holds a template's id, its segment id and its units (JSON key "units", exposed as items), and
 * inherits AbstractError's error fields.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class TemplateResponse(
    @Json(name = "template_id") val templateId: String?,
    @Json(name = "segment_id") val segmentId: String?,
    @Json(name = "units") val items: List<TemplateItem>?
) : AbstractError() {}
