package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a response with any key missing still parses.
 */
@JsonClass(generateAdapter = true)
data class BriveLorRelatedProductResponse(
        @Json(name = "title") val title: String?,
        @Json(name = "request_product") val requestProduct: RequestProduct?,
        @Json(name = "products") val products: List<RelatedProduct>?
)
