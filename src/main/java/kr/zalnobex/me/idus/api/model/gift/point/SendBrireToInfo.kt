/*
 * Carries the result details of a point-gift send as read from JSON. These are the messages, the
 * remaining point count and two event URLs, and every field is nullable.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import json.Json
import json.JsonClass

/**
 * The key names in these Json annotations match the ones SendBrireToInfoJsonAdapter reads and
 * writes.
 */
@JsonClass(generateAdapter = true)
data class SendBrireToInfo(
    @Json(name = "message")
    val message: String?,
    @Json(name = "kakao_message")
    val kakaoMessage: String?,
    @Json(name = "after_remain_point")
    val afterRemainPoint: Int?,
    @Json(name = "expired_notice_message")
    val expiredNoticeMessage: String?,
    @Json(name = "event_link_url")
    val eventLinkUrl: String?,
    @Json(name = "event_info_web_url")
    val eventInfoWebUrl: String?,
) {
    /**
     * Some fields appear under shorter labels; for example, afterRemainPoint prints as "point".
     */
    override fun toString(): String =
        "SendBrireToInfo(" +
            "message=$message, " +
            "kakaoMessage=$kakaoMessage, " +
            "point=$afterRemainPoint, " +
            "expiredNoticeMessage=$expiredNoticeMessage, " +
            "eventUrl=$eventLinkUrl, " +
            "eventInfoUrl=$eventInfoWebUrl)"
}
