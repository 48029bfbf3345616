/*
 * Models the top-level search response body, with each property mapped to a snake_case JSON key;
 * SearchResultJsonAdapter reads and writes it. The class extends AbstractError, so the same object
 * also carries the status, type, message and code values that the adapter fills in.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.api.model.banner.Banner
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.search.BrandAdvertisement
import kr.zalnobex.me.idus.v2.api.model.search.SearchResultFeatures

/**
 * Every property is nullable, so a key missing from the JSON leaves its property null instead of
 * failing. The features property uses the SearchResultFeatures imported from the v2 package, not
 * the class of that name in this package.
 */
@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = "quick_filter")
    val quickFilters: List<QuickFilterResponse>?,
    @Json(name = "sort")
    val sort: SortItem?,
    @Json(name = "features")
    val features: SearchResultFeatures?,
    @Json(name = "products")
    val products: List<SearchResultResponse>?,
    @Json(name = "pagination")
    val pagination: LegacyPagination?,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "brand_ads")
    val brandAdvertisement: BrandAdvertisement?,
    @Json(name = "top_banner")
    val topBanner: Banner?,
    @Json(name = "review_extract")
    val reviewExtractUnit: SearchReviewExtractUnit?,
    @Json(name = "template")
    val unitList: List<SearchRecommendUnitInfo>?,
    @Json(name = "log_property")
    val logProperty: String?,
    @Json(name = "is_expanded_search")
    val isExpandedSearch: Boolean?,
) : AbstractError()
