/*
 * Describes one payment option at checkout: code, title, image, point estimate, benefit list, and
 * two separate pairs of card list and point text read from different JSON keys.
 */
package kr.jalveren.iduscommon.v2.api.model.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only the last five properties have defaults, so Kotlin callers must pass the first seven;
 * Parcelize writes all twelve, while expectedPoint, a getter over pointEstimate, is not parceled
 * itself.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentMethod(
    @Json(name = "id") val id: Int?,
    @Json(name = "code") val code: Int?,
    @Json(name = "code_name") val codeName: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "point_estimate") val pointEstimate: Int?,
    @Json(name = "main_benefit_text") val benefitText: String?,
    @Json(name = "benefits") val benefitList: List<PaymentMethodBenefit>? = null,
    @Json(name = "card_list") val offlineCardList: List<CreditCard>? = null,
    @Json(name = "point_desc") val offlinePointDesc: String? = null,
    @Json(name = "cards") val onlineCards: List<CreditCard>? = null,
    @Json(name = "point_description") val onlinePointDescription: String? = null
): Parcelable {
    /** The points this method is expected to earn (the checkout's "Earn ...P" line). */
    val expectedPoint: Int?
        get() = pointEstimate
}
