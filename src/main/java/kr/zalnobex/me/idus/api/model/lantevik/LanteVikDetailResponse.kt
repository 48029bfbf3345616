package kr.zalnobex.me.idus.api.model.lantevik

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * Extends AbstractError, so its generated adapter must also fill the inherited error fields, as
 * LanteVikApplyDetailResponseJsonAdapter does through property assignment after construction.
 */
@JsonClass(generateAdapter = true)
data class LanteVikDetailResponse(
    @Json(name = "campaign_detail") val campaignDetail: LanteVikResponse?,
    @Json(name = "target_product") val targetProduct: LanteVikTargetProduct?,
    @Json(name = "artist_profile") val artistProfile: LanteVikTargetArtist?,
    @Json(name = "campaign_apply_status") val campaignApplyStatus: CampaignApplyStatusDetail?,
    @Json(name = "identity_verification") val identityVerification: IdentityVerificationResponse?,
    @Json(name = "artist_follow_status") val artistFollowStatus: ArtistFollowStatusResponse?,
    @Json(name = "marketing_consent") val marketingConsent: MarketingConsentResponse?,
) : AbstractError()
