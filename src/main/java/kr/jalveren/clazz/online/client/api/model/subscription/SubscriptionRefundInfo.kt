/*
 * Holds refund figures from the API: amount paid, amount returned, penalty deducted, an end-date
 * string and a day count, all null when absent.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRefundInfo(
    @Json(name = "price_payment")
    val paymentPrice: Long? = null,
    @Json(name = "price_payment_cancel")
    val refundPrice: Long? = null,
    @Json(name = "price_cancel_penalty")
    val deductPrice: Long? = null,
    @Json(name = "end_date")
    val endDate: String? = null,
    @Json(name = "days_expire")
    val usingDays: Int? = null
)
