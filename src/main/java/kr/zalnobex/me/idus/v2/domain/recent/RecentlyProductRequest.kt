package kr.zalnobex.me.idus.v2.domain.recent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Moshi generates RecentlyProductRequestJsonAdapter from this annotation.
@JsonClass(generateAdapter = true)
data class RecentlyProductRequest(
    @Json(name = "product_uuids") val uuidList: List<String>
)
