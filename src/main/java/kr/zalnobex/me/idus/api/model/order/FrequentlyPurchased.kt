package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so the JSON must carry count and images with non-null values.
 */
@JsonClass(generateAdapter = true)
data class FrequentlyPurchased(
    @Json(name = "count") val count: Int,
    @Json(name = "images") val images: List<String>
)
