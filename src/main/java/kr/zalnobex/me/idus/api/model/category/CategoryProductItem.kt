/*
 * Holds one category product page as parsed from JSON: the category tree, quick filters, sort,
 * product list, top banner, pagination and a log string.
 */
package kr.zalnobex.me.idus.api.model.category

import jsonlib.Json
import jsonlib.JsonClass
import kr.zalnobex.me.idus.api.model.banner.Banner
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Every property is nullable, so a key missing from the JSON simply leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class CategoryProductItem(
    @Json(name = "category") val displayCategory: DisplayCategory?,
    @Json(name = "quick_filter") val quickFilters: List<QuickFilterResponse>?,
    @Json(name = "sort") val sort: SortItem?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "top_banner") val topBanner: Banner?,
    @Json(name = "pagination") val pagination: LegacyPagination?,
    @Json(name = "log_property") val logProperty: String?
)
