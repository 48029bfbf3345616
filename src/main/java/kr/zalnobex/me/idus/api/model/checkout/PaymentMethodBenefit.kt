package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One benefit line of a payment method; the JSON "name" fills cardName.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodBenefit(
    @Json(name = "name") val cardName: String?,
    @Json(name = "description") val description: String?
)
