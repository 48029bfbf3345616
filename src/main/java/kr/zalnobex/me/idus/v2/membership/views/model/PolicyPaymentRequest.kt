package kr.zalnobex.me.idus.v2.membership.views.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyPaymentRequest(
    @Json(name = "policy_id")
    val policyId: Int
) {
    /**
     * Prints the JSON field name, so logs match the wire format.
     */
    override fun toString(): String = "PolicyPaymentRequest(policy_id=$policyId)"
}
