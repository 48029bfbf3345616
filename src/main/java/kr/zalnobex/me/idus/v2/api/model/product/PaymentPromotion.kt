/*
 * Name and description of a payment promotion; both keys are optional and nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentPromotion(

    @Json(name = "name")
    val name: String?,

    @Json(name = "description")
    val description: String?
)
