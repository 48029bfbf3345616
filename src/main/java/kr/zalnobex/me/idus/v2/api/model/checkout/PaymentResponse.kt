/*
 * Holds the payment reply: a string under the info key and an optional nested Payment.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    @Json(name = "info") val encodedInfo: String?,
    @Json(name = "payment") val payment: Payment?,
)
