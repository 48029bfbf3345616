package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * As in the cursor response, the error fields come from AbstractError and stay outside data-class
 * equality. recommendLanteVik reuses LanteVikResponse, the same type as campaignDetail.
 */
@JsonClass(generateAdapter = true)
data class LanteVikApplyDetailResponse(
    @Json(name = "campaign_apply") val campaignApply: LanteVikApply?,
    @Json(name = "campaign_detail") val campaignDetail: LanteVikResponse?,
    @Json(name = "reward") val reward: LanteVikRewardResponse?,
    @Json(name = "recommend_trial_campaign") val recommendLanteVik: List<LanteVikResponse>?,
    @Json(name = "marketing_consent_result") val marketingConsentResult: MarketingConsentResult?,
) : AbstractError()
