/*
 * Holds the payment choice sent with an order validation request, with JSON keys given by the
 * JsonName annotations; hashCode and toString are written by hand, while equals and copy stay as
 * the data class generates them.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class ValidationPayment constructor(
    @JsonName(name = "payment_id") val paymentId: String,
    @JsonName(name = "payment_card_id") val cardId: String?,
    @JsonName(name = "payment_card_month") val month: String?,
    @JsonName(name = "code_name") val codeName: String,
    @JsonName(name = "payment_price") val paymentPrice: Long
) {
    // Hash and text list paymentPrice first, unlike the constructor order
    override fun hashCode(): Int {
        // Folds each field in with multiplier 31; a null cardId or month adds 0, which keeps
        // hashes consistent with equals.
        var result = paymentPrice.hashCode()
        result = result * 31 + paymentId.hashCode()
        result = result * 31 + (cardId?.hashCode() ?: 0)
        result = result * 31 + (month?.hashCode() ?: 0)
        result = result * 31 + codeName.hashCode()
        return result
    }

    override fun toString(): String =
        "ValidationPayment(paymentPrice=$paymentPrice, paymentId=$paymentId, cardId=$cardId, month=$month, codeName=$codeName)"
}
