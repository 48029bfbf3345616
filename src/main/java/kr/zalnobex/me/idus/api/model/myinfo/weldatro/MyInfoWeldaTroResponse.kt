/*
 * Carries a unit header and a list of products. It inherits from AbstractError, whose status,
 * type, message and code properties the adapter sets after construction.
 */
package kr.zalnobex.me.idus.api.model.myinfo.weldatro

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class MyInfoWeldaTroResponse(
        @Json(name = "unit_header") val unitHeader: UnitHeader?,
        @Json(name = "products") val products: List<ProductsResponse>?
) : AbstractError()
