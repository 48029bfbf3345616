/*
 * Response model for gift recommendations: survey options, filter sections, quick filters,
 * products and pagination, each nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.recommend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.FilterSection
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

/**
 * The property priceFilter is filled from the filter_sections key, so its name differs from the
 * key.
 */
@JsonClass(generateAdapter = true)
data class GiftRecommendListResponse(
    @Json(name = "gift_survey_options")
    val options: List<SelvaZaOptionItem>?,
    @Json(name = "filter_sections")
    val priceFilter: List<FilterSection>?,
    @Json(name = "quick_filter")
    val quickFilters: List<QuickFilterResponse>?,
    @Json(name = "products")
    val products: List<ProductsResponse>?,
    @Json(name = "pagination")
    val pagination: Pagination?,
)
