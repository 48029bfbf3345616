/*
 * Carries one campaign application as decoded from JSON; every property is nullable, and the wire
 * key status lands in strStatus.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikApply(
    @Json(name = "campaign_id") val campaignId: Long?,
    @Json(name = "apply_id") val applyId: Long?,
    @Json(name = "apply_result") val applyResult: String?,
    @Json(name = "apply_result_label") val applyResultLabel: String?,
    @Json(name = "applied_at") val appliedAt: String?,
    @Json(name = "status") val strStatus: String?,
)
