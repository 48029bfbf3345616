/*
 * Holds the one policy id sent with a membership payment request, keyed policy_id in JSON.
 */
package kr.zalnobex.me.idus.v2.membership.views.model

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class PolicyPaymentRequest(
    @f_2(name = "policy_id")
    val policyId: Int
) {
    /**
     * Prints the JSON key name instead of the Kotlin property name.
     */
    override fun toString(): String = "PolicyPaymentRequest(policy_id=$policyId)"
}
