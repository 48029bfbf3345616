/*
 * Holds one nullable product and a nullable ad flag, read from the JSON keys "product" and
 * "has_ads".
 */
package kr.zalnobex.me.idus.v2.api.model.recommend

import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SingleWeldaTroResponse(
    @Json(name = "product") val item: ProductsResponse?,
    @Json(name = "has_ads") val isAdUnit: Boolean?,
)
