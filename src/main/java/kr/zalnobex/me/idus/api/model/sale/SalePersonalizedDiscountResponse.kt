/*
 * Holds a personalized-discount section with a unit header, a filter list, a show-more flag and
 * products. All of these are nullable and named by @Json. It also carries AbstractError's status
 * fields.
 */
package kr.zalnobex.me.idus.api.model.sale

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SalePersonalizedDiscountResponse(
  @Json(name = "unit_header")
  val unitHeader: UnitHeader?,

  @Json(name = "filter")
  val filter:List<InterestFilter>?,

  @Json(name = "is_show_more")
  val isShowMore: Boolean?,

  @Json(name = "products")
  val products: List<ProductsResponse>?
) : AbstractError()
