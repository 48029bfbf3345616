/*
 * Holds a list of products and the nullable is_show_more flag. Both stay null when their keys are
 * absent.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.main.Product

@JsonClass(generateAdapter = true)
data class ShowroomResponse(
    @Json(name = "products")
    val products: List<Product>?,
    @Json(name = "is_show_more")
    val isShowMore: Boolean?
)
