/*
 * Loyalty grade data with nullable JSON fields, plus loyalType, which is derived from gradeType at
 * construction.
 */
package kr.zalnobex.me.idus.api.model.loyalty

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LoyalCustomer(
    @field:Json(name = "grade_image") val gradeImage: String?,
    @field:Json(name = "grade_label") val gradeLabel: String?,
    @field:Json(name = "grade_type") val gradeType: String?,
    @field:Json(name = "benefits_banner") val benefitBannerList: List<BenefitBanner>?
) {
    // Unrecognised or missing grade types fall back to UNKNOWN
    val loyalType: LoyalType =
            when (gradeType) {
                null -> LoyalType.UNKNOWN
                else -> try {
                    // valueOf is case-sensitive, so LOYAL_PATRON maps to its constant while
                    // loyal_patron throws and becomes UNKNOWN.
                    LoyalType.valueOf(gradeType)
                } catch (e: Exception) {
                    null
                } ?: LoyalType.UNKNOWN
            }

    /**
     * loyalType lies outside the constructor, so data-class equals skips it, and this text omits
     * it too.
     */
    override fun toString(): String {
        return "LoyalCustomer(gradeImage=$gradeImage, gradeLabel=$gradeLabel, strGradeType=$gradeType, benefitBannerList=$benefitBannerList)"
    }
}
