package kr.zalnobex.me.idus.v2.api.model.main

import jsonsupport.JsonField
import jsonsupport.JsonModel
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * The JSON key "units" maps to the property items.
 */
@JsonModel(generateAdapter = true)
data class TemplateResponse(
    @JsonField(name = "template_id") val templateId: String?,
    @JsonField(name = "segment_id") val segmentId: String?,
    @JsonField(name = "units") val items: List<TemplateItem>?
) : AbstractError() {}
