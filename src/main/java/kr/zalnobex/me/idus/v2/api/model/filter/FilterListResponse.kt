/*
 * Wraps a FilterList under "item"; the import binds it to the api.model.filter FilterList.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.filter.FilterList

@JsonClass(generateAdapter = true)
data class FilterListResponse(
    @Json(name = "item") val item: FilterList?
)
