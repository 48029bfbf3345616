/*
 * Response model holding an optional unit header, showroom, show-more flag and product list.
 * Through AbstractError it also carries status, type, message and code values, which its adapter
 * sets after construction.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.main.HomeShowroom
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SaleTodayDiscountResponse(
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "showroom") val showroom: HomeShowroom?,
    @Json(name = "is_show_more") val isShowMore: Boolean?,
    @Json(name = "products") val products: List<ProductsResponse>?
) : AbstractError()
