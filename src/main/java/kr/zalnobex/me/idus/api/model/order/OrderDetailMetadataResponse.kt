package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Both fields are nullable, so a response with no recommendations parses to nulls rather than
 * failing.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailMetadataResponse(
    @Json(name = "recommend_product_title") val recommendProductTitle: List<DecoratedString>?,
    @Json(name = "recommended_products") val products: List<ProductsResponse>?
)
