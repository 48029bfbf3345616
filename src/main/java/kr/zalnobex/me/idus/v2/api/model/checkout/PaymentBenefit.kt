/*
 * One payment benefit: a name and a description, both nullable strings read from matching JSON
 * keys.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentBenefit(
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
)
