/*
 * Holds one payment choice's label, logo and URL, taken from the JSON keys label, logo and url.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentOption(
	@Json(name = "label") val label: String?,
	@Json(name = "logo") val logo: String?,
	@Json(name = "url") val paymentUrl: String?
)
