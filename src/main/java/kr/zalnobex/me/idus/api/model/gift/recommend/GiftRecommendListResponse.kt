/*
 * Holds the decoded body of a gift-recommendation listing: survey option trees, filter sections,
 * quick filters, a sort choice, products and pagination. Every field is nullable, so a key missing
 * from the JSON leaves that field null.
 */
package kr.zalnobex.me.idus.api.model.gift.recommend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.v2.api.model.filter.FilterSection
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.api.model.gift.recommend.SelvaZaOptionItem

/**
 * The JSON key "filter_sections" is bound to priceFilter, so the Kotlin name differs from the wire
 * name.
 */
@JsonClass(generateAdapter = true)
data class GiftRecommendListResponse(
    @Json(name = "gift_survey_options") val options: List<SelvaZaOptionItem>?,
    @Json(name = "filter_sections") val priceFilter: List<FilterSection>?,
    @Json(name = "quick_filter") val quickFilters: List<QuickFilterResponse>?,
    @Json(name = "sort") val sort: SortItem?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "pagination") val pagination: LegacyPagination?,
)
