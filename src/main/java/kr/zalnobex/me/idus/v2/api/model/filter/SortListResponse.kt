/*
 * Holds a titled list of sort options. The JSON key "filters" maps to sortList.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortListResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "filters")
    val sortList: List<SortList>?
)
