/*
 * Holds a special-discount section: a unit header, a show-more flag and products, all nullable. It
 * also carries the status fields of AbstractError.
 */
package kr.zalnobex.me.idus.api.model.sale

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SaleSpecialDiscountResponse(
  @Json(name = "unit_header")
  val unitHeader: UnitHeader?,

  @Json(name = "is_show_more")
  val isShowMore: Boolean?,

  @Json(name = "products")
  val products: List<ProductsResponse>?
) : AbstractError()
