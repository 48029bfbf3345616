/*
 * Groups a Headline, a list of SubscriptionOption entries and a button, read from the headline,
 * subscription_option and cta_button keys.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipNudgingInfo(
    @Json(name = "headline")
    val headline: Headline?,
    @Json(name = "subscription_option")
    val subscriptionOption: List<SubscriptionOption>?,
    @Json(name = "cta_button")
    val button: SubscriptionOptionButton?
)
