/*
 * Holds a nullable list of ProductsResponse items, plus status fields inherited from
 * AbstractError.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class RecentProductResponse(
    @Json(name = "items")
    val items: List<ProductsResponse>?
) : AbstractError()
