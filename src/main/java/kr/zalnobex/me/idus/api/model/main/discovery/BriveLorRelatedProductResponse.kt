/*
 * Holds the related-product payload: a title, a request_product entry and a products list, each
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class BriveLorRelatedProductResponse(
        @Json(name = "title") val title: String?,
        @Json(name = "request_product") val requestProduct: RequestProduct?,
        @Json(name = "products") val products: List<RelatedProduct>?
)
