/*
 * Carries a home feed request body with a next value, recently viewed product UUIDs and a page
 * size, all nullable and defaulting to null.
 */
package kr.zalnobex.me.idus.api.model.main

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class HomeFeedRequest(
    @field:JsonName(name = "next")
    val next: String? = null,
    @field:JsonName(name = "recently_viewed_product_uuids")
    val recentlyViewedProductUuids: List<String?>? = null,
    @field:JsonName(name = "page_size")
    val pageSize: String? = null,
)
