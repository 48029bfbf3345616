/*
 * Carries a count and an optional list of ProductsResponse items, which defaults to null, plus the
 * status, type, message and code fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SolveViaDetailProductsResponse(
    @Json(name = "count")
    val count: Int?,
    @Json(name = "items")
    val items: List<ProductsResponse>? = null
) : AbstractError()
