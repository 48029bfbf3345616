/*
 * Holds an order UUID and name, each null when its JSON key is absent.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelBundleOrderItem(
    @Json(name = "order_uuid") val orderUuid: String?,
    @Json(name = "name") val name: String?,
)
