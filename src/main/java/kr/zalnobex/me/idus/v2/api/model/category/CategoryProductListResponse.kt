/*
 * Wraps a single category product item under the JSON key "item".
 */
package kr.zalnobex.me.idus.v2.api.model.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryProductListResponse(
    @Json(name = "item")
    val item: CategoryProductItem?
)
