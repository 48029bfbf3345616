package kr.zalnobex.me.idus.v2.api.model.search

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Search response mapped from snake_case keys; it extends AbstractError with 0. The key
 * gift_shop_route feeds zalnoTraShortcut and brand_ads feeds brandAdvertisement.
 */
@JsonClass(generateAdapter = true)
data class SearchResult(
    @field:Json(name = "quick_filter")
    val quickFilters: List<QuickFilterResponse>?,
    @field:Json(name = "features")
    val features: SearchResultFeatures?,
    @field:Json(name = "products")
    val products: List<SearchResultResponse>?,
    @field:Json(name = "pagination")
    val pagination: Pagination?,
    @field:Json(name = "total")
    val total: Int?,
    @field:Json(name = "brand_ads")
    val brandAdvertisement: BrandAdvertisement?,
    @field:Json(name = "gift_shop_route")
    val zalnoTraShortcut: ZalnoTraShortcut?,
    @field:Json(name = "log_property")
    val logProperty: String?
) : AbstractError(0)
