/*
 * Models a JSON object holding a nested request, title and information lists of DecoratedString,
 * and a products list; every field may be null.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewUnit(
    @Json(name = "request") val request: ReviewUnitRequest?,
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "information") val information: List<DecoratedString>?,
    @Json(name = "products") val products: List<ProductsResponse>?
)
