/*
 * Holds refund bank account details read from the depositor, bankname and bankaccount keys.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderRefundAccountInfo(
        @field:Json(name = "depositor")
        val depositor: String?,
        @field:Json(name = "bankname")
        val bankName: String?,
        @field:Json(name = "bankaccount")
        val bankAccount: String?) {
    /**
     * Computed once, at construction. For example, a null bankName or an empty depositor gives
     * false. Any non-empty text, even a single space, counts as present.
     */
    val isComplete: Boolean = ((depositor ?: "").isNotEmpty() &&
            (bankName ?: "").isNotEmpty() &&
            (bankAccount ?: "").isNotEmpty())
}
