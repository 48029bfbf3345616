/*
 * Describes a user's subscription as carried in JSON: ids, status enums, date strings, an
 * auto-renewal flag, and the current and next SubscriptionItem. Every property defaults to null,
 * so an object that lacks keys still decodes, and the adapter falls back on these defaults for
 * absent keys.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.clazz.online.client.api.enums.SubscriptionPaymentStatus
import kr.jalveren.clazz.online.client.api.enums.SubscriptionStatus

@JsonClass(generateAdapter = true)
data class SubscriptionInfo(
	@Json(name = "id") val id: Long? = null,
	@Json(name = "user_id") val userId: Long? = null,
	@Json(name = "status") val status: SubscriptionStatus? = null,
	@Json(name = "status_payment") val statusPayment: SubscriptionPaymentStatus? = null,
	@Json(name = "start_date") val startDate: String? = null,
	@Json(name = "end_date") val endDate: String? = null,
	@Json(name = "extension_date") val extensionDate: String? = null,
	@Json(name = "is_extension") val isAutoRenewal: Boolean? = null,
	@Json(name = "subscription_item") val item: SubscriptionItem? = null,
	@Json(name = "next_subscription_item") val nextItem: SubscriptionItem? = null
)
