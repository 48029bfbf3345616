package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * All fields default to null, so a request may be built with any subset of them.
 */
@JsonClass(generateAdapter = true)
data class HomeFeedRequest(
    @field:Json(name = "next")
    val next: String? = null,
    @field:Json(name = "recently_viewed_product_uuids")
    val recentlyViewedProductUuids: List<String?>? = null,
    @field:Json(name = "page_size")
    val pageSize: String? = null,
)
