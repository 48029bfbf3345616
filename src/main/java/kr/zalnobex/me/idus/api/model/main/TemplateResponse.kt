/*
 * Template response with identifiers, an item-size value and a list of units, extending
 * AbstractError for its status fields.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.main.TemplateItem

@JsonClass(generateAdapter = true)
data class TemplateResponse(
    @Json(name = "template_id") val templateId: String?,
    @Json(name = "segment_id") val segmentId: String?,
    @Json(name = "unit_interval_item_size") val unitIntervalSize: Int?,
    @Json(name = "units") val items: List<TemplateItem>?
) : AbstractError() {

    /**
     * Prints only the four constructor properties; the inherited status, type, message and code
     * fields are left out.
     */
    override fun toString(): String {
        return "TemplateResponse(" +
                "templateId=$templateId, " +
                "segmentId=$segmentId, " +
                "unitIntervalSize=$unitIntervalSize, " +
                "items=$items" +
                ")"
    }
}
