/*
 * Holds a payment benefit's optional name and description, both mapped from JSON keys of the same
 * names.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentBenefit(
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?
)
