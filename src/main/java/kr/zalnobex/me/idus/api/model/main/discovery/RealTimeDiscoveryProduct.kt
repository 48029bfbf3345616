/*
 * Holds a refresh timestamp string and the list of real-time products, both nullable, read from
 * "refreshed_at_formatted" and "products".
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.main.RealTimeProductResponse

@JsonClass(generateAdapter = true)
data class RealTimeDiscoveryProduct(
    @Json(name = "refreshed_at_formatted") val lastUpdatedDate: String?,
    @Json(name = "products") val products: List<RealTimeProductResponse>?
)
