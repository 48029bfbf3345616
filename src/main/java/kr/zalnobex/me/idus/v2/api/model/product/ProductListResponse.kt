package kr.zalnobex.me.idus.v2.api.model.product

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Besides the three listed fields, the generated adapter also reads and writes the code,
 * errorType, message and status values inherited from AbstractError.
 */
@JsonClass(generateAdapter = true)
data class ProductListResponse(
    @Json(name = "quick_filter") val quickFilters: List<QuickFilterResponse>?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "pagination") val pagination: Pagination?
) : AbstractError()
