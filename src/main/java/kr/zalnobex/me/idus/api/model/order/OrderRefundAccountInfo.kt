/*
 * Holds refund account details along with a completeness flag.
 */
package kr.zalnobex.me.idus.api.model.order

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderRefundAccountInfo(
    @f_2(name = "depositor") val depositor: String?,
    @f_2(name = "bankname") val bankName: String?,
    @f_2(name = "bankaccount") val bankAccount: String?,
) {
    /**
     * Null and empty both count as missing. Because it is a body property, it is left out of
     * equals and copy.
     */
    val isComplete: Boolean =
        (depositor ?: "").isNotEmpty() && (bankName ?: "").isNotEmpty() && (bankAccount ?: "").isNotEmpty()
}
