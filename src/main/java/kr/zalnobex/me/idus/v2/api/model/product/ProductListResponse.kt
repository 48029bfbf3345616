/*
 * Models a product list reply: optional quick filters, products and pagination. It also carries
 * the AbstractError fields that ProductListResponseJsonAdapter reads as code, errorType, message
 * and status.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse

import json.JsonName
import json.JsonModel

@JsonModel(generateAdapter = true)
data class ProductListResponse(
    @JsonName(name = "quick_filter") val quickFilters: List<QuickFilterResponse>?,
    @JsonName(name = "products") val products: List<ProductsResponse>?,
    @JsonName(name = "pagination") val pagination: Pagination?
) : AbstractError()
