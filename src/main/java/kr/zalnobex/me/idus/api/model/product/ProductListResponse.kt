/*
 * Holds one page of a product-list result: quick filters, the sort item, products, shuffle seed,
 * pagination, a membership banner and user info, each nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.user.UserInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * Extends AbstractError, so the same object also carries status, type, message and code, which the
 * adapter assigns after construction when those keys are present.
 */
@JsonClass(generateAdapter = true)
data class ProductListResponse(
    @Json(name = "quick_filter")
    val quickFilters: List<QuickFilterResponse>?,

    @Json(name = "sort")
    val sort: SortItem?,

    @Json(name = "products")
    val products: List<ProductsResponse>?,

    @Json(name = "shuffle_seed")
    val shuffleSeed: String?,

    @Json(name = "pagination")
    val pagination: LegacyPagination?,

    @Json(name = "dplus_nudging_button")
    val membershipBanner: MembershipBanner?,

    @Json(name = "user_info")
    val userInfo: UserInfo?
) : AbstractError()
