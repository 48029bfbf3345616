/*
 * Yearly and monthly prices kept as strings from JSON, each null when its key is absent.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionOptionPrice(
    @Json(name = "yearly")
    val yearly: String?,
    @Json(name = "monthly")
    val monthly: String?
)
