/*
 * Holds an artist record from the order-cancel JSON. Moshi maps each snake_case key to a nullable
 * property, so a missing key leaves that property null.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelArtist(
    @Json(name = "artist_id") val artistId: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "order_threshold_value") val orderThresholdValue: Double?,
    @Json(name = "return_base_fee") val returnBaseFee: Double?,
)
