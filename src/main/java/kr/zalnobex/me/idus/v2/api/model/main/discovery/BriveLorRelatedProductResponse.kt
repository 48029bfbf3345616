/*
 * Holds a related-products reply: a title, the requested product and its related products, each
 * possibly null.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class BriveLorRelatedProductResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "request_product") val requestProduct: RequestProduct?,
    @Json(name = "products") val products: List<RelatedProduct>?
)
