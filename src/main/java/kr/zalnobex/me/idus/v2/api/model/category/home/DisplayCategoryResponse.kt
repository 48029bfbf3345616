/*
 * Top-level response holding the nullable list of MasterCategory entries under the JSON key items.
 */
package kr.zalnobex.me.idus.v2.api.model.category.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayCategoryResponse(
    @Json(name = "items")
    val items: List<MasterCategory>?
)
