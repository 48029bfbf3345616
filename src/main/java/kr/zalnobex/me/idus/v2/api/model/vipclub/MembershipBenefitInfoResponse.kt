package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nested objects are nullable too, so a missing block leaves that field null rather than failing
 * the whole response.
 */
@JsonClass(generateAdapter = true)
data class MembershipBenefitInfoResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "price_increase_image_url")
    val priceIncreaseImageUrl: String?,
    @Json(name = "benefit_info_image_url")
    val benefitInfoImageUrl: String?,
    @Json(name = "benefit_keep_button")
    val benefitKeepButton: String?,
    @Json(name = "year_policy_info")
    val yearPolicyInfo: YearPolicyInfo?,
    @Json(name = "benefit_period_and_cancel_info")
    val benefitPeriodAndCancelInfo: BenefitInfo?,
    @Json(name = "cancel_notice")
    val cancelNotice: CancelNotice?,
    @Json(name = "popup")
    val terminatePopup: TerminatePopup?,
    /** The header's sub title and HTML description that the benefit screen shows under the title; the generated
     * adapter does not read them yet, so they stay null until it does. */
    @Json(name = "sub_title")
    val subTitle: String? = null,
    @Json(name = "description_html_tag")
    val descriptionHtml: String? = null
)
