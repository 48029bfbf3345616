package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys are all lowercase with no separator (bankname, bankaccount) even though the
 * properties are camelCase.
 */
@JsonClass(generateAdapter = true)
data class OrderRefundAccountInfo(
    @Json(name = "depositor") val depositor: String?,
    @Json(name = "bankname") val bankName: String?,
    @Json(name = "bankaccount") val bankAccount: String?,
) {
    /**
     * Null and empty strings count as missing. The value is computed once at construction and is
     * not serialized by the adapter.
     */
    val isComplete: Boolean =
        (depositor ?: "").isNotEmpty() && (bankName ?: "").isNotEmpty() && (bankAccount ?: "").isNotEmpty()
}
