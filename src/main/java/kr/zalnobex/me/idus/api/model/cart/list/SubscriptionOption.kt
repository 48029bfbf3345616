/*
 * Holds one subscription choice from JSON: the policy id from key "id", a label, a price and a
 * benefit list, all nullable.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionOption(
	@Json(name = "id") val policyId: Long?,
	@Json(name = "label") val label: String?,
	@Json(name = "price") val price: SubscriptionOptionPrice?,
	@Json(name = "benefits") val benefits: List<SubscriptionOptionBenefit>?
)
