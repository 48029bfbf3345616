/*
 * Response carrying two nullable counts, an optional EventReward and the error fields inherited
 * from AbstractError. Every property may be absent, so none is required when parsing.
 */
package kr.zalnobex.me.idus.api.model.friend

import kr.zalnobex.me.idus.api.model.anniversary.EventReward
import jsonapi.Json
import jsonapi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class UploadFriendResponse(
    /**
     *
     * 업로드 요청된 전화번호 개수
     */
    @Json(name = "requested_item_count") val requestedItemCount: Int?,
    /**
     *
     * 업로드 요청된 전화번호 중 매칭되는 개수
     */
    @Json(name = "matched_item_count") val matchedItemCount: Int?,
    @Json(name = "event_reward") val eventReward: EventReward?
) : AbstractError()
