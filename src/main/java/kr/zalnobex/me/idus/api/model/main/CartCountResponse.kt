/*
 * Cart item total, held as a non-null Int, so its JSON key is required.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartCountResponse(
    @Json(name = "total_count") val totalCount: Int
)
