/*
 * Holds one quick-filter entry read from JSON. The JSON key "log_object" maps to logObject, and
 * every field is nullable, so missing keys yield null.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickFilterResponse(
    @Json(name = "label")
    val label: String?,
    @Json(name = "query")
    val query: String?,
    @Json(name = "section")
    val section: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "selected")
    val selected: Boolean?,
    @Json(name = "log_object")
    val logObject: String?
)
