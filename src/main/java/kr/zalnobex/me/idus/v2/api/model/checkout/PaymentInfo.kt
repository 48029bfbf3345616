/*
 * Describes one payment option returned by checkout: id and codes, title, image url, a point
 * estimate, benefit texts, a PaymentBenefit list and a CartInfo list read from card_list. Every
 * field is nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "code_name") val codeName: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "card_list") val cartItems: List<CartInfo>?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "point_desc") val pointDescription: String?,
    @Json(name = "point_estimate") val pointEstimate: Double?,
    @Json(name = "main_benefit_text") val mainBenefitText: String?,
    @Json(name = "benefits") val benefits: List<PaymentBenefit>?,
)
