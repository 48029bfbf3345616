/*
 * Pairs the id of the next subscription item with whether it renews, read from is_extension.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NextSubscription(
    @Json(name = "next_subscription_item_id") val id: Long?,
    @Json(name = "is_extension") val isAutoRenewal: Boolean?
)
