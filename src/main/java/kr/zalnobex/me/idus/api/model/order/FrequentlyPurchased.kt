/*
 * Holds a required count and a required list of image strings; neither property is nullable.
 */
package kr.zalnobex.me.idus.api.model.order

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class FrequentlyPurchased(
    @Json(name = "count") val count: Int,
    @Json(name = "images") val images: List<String>
)
