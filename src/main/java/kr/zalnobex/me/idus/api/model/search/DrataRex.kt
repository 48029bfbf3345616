/*
 * Models a JSON object with id, title, landing_scheme (exposed as scheme) and an items list of
 * products; each field is nullable.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DrataRex(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "landing_scheme") val scheme: String?,
    @Json(name = "items") val products: List<ProductsResponse>?
)
