/*
 * Holds one payment record from the API: a label, a date-time string, a price and a type, all
 * optional and null by default.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionPaymentItem(
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "datetime")
    val dateTime: String? = null,
    @Json(name = "price")
    val price: Long? = null,
    @Json(name = "type")
    val type: String? = null
)
