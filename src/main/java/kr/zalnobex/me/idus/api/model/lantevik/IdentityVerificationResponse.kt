package kr.zalnobex.me.idus.api.model.lantevik

import un.Json
import un.JsonClass

/**
 * status is kept as a raw String, and the shown code does not constrain its values.
 */
@JsonClass(generateAdapter = true)
data class IdentityVerificationResponse(
    /**
     * 유저 아이디
     */
    @Json(name = "user_id") val userId: Long?,
    /**
     * 체험단 체험 자격 상태
     */
    @Json(name = "status") val status: String?
)
