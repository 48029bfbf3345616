/*
 * Pairs a required cancellation reason with an optional second reason string.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class TerminationRequest(
	@f_2(name = "cancel_reason") val cancelReason: String,
	@f_2(name = "cancel_reason_etc") val etcReason: String?
) {
}
