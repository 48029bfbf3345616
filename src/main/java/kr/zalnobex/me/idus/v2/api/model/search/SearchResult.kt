package kr.zalnobex.me.idus.v2.api.model.search

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import rf.f_2
import rf.j_2

/**
 * Search response mapped from snake_case keys; it extends AbstractError with 0. The key
 * gift_shop_route feeds zalnoTraShortcut and brand_ads feeds brandAdvertisement.
 */
@j_2(generateAdapter = true)
data class SearchResult(
    @field:f_2(name = "quick_filter")
    val quickFilters: List<QuickFilterResponse>?,
    @field:f_2(name = "features")
    val features: SearchResultFeatures?,
    @field:f_2(name = "products")
    val products: List<SearchResultResponse>?,
    @field:f_2(name = "pagination")
    val pagination: Pagination?,
    @field:f_2(name = "total")
    val total: Int?,
    @field:f_2(name = "brand_ads")
    val brandAdvertisement: BrandAdvertisement?,
    @field:f_2(name = "gift_shop_route")
    val zalnoTraShortcut: ZalnoTraShortcut?,
    @field:f_2(name = "log_property")
    val logProperty: String?
) : AbstractError(0)
