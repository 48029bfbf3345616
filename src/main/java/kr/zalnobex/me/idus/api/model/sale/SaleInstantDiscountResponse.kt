/*
 * Models the instant discount sale response: a unit header, a show-more flag, a product list and a
 * MembershipBanner under dplus_nudging_button, all nullable. Its error fields come from
 * AbstractError, outside the constructor.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SaleInstantDiscountResponse(
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "is_show_more") val isShowMore: Boolean?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "dplus_nudging_button") val dplusNudgingButton: MembershipBanner?
): AbstractError()
