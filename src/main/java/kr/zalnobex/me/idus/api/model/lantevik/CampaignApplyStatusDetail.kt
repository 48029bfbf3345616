package kr.zalnobex.me.idus.api.model.lantevik

import un.Json
import un.JsonClass

/**
 * status is kept as a String, so values outside the four listed still deserialize. Mapping to
 * CampaignApplyStatusType is left to the caller.
 */
@JsonClass(generateAdapter = true)
data class CampaignApplyStatusDetail(
    /**
     * 신청 상태
     * APPLICABLE : 신청 가능
     * APPLIED : 신청 완료
     * SCHEDULED : 신청 예정
     * CLOSED : 신청 마감
     */
    @Json(name = "status") val status: String?,
    /**
     * 신청 아이디
     */
    @Json(name = "apply_id") val applyId: Long?
)
