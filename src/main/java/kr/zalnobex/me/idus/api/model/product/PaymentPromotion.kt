/*
 * Holds a payment promotion's name and description from JSON, both nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentPromotion(
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?
)
