package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A payment method offered at checkout. The five list and description fields default to null, so
 * the adapter goes through the default constructor when any of them is missing.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "id") val id: Int?,
    @Json(name = "code") val code: String?,
    @Json(name = "code_name") val codeName: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "point_estimate") val pointEstimate: Int?,
    @Json(name = "main_benefit_text") val mainBenefitText: String?,
    @Json(name = "benefits") val benefitList: List<PaymentMethodBenefit>? = null,
    @Json(name = "card_list") val offlineCardList: List<CreditCard>? = null,
    @Json(name = "point_desc") val pointDesc: String? = null,
    @Json(name = "cards") val cards: List<CreditCard>? = null,
    @Json(name = "point_description") val pointDescription: String? = null,
    @Json(name = "is_group") val isGroup: Boolean?
)
