/*
 * Holds the result of sending points as a gift: several display messages, two links and the
 * remaining point balance. Every field is nullable and is read from a snake_case JSON key through
 * the generated adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds SendBrireToInfoJsonAdapter by its name, so renaming
 * either class breaks the lookup.
 */
@JsonClass(generateAdapter = true)
data class SendBrireToInfo(
    @Json(name = "message")
    val message: String?,
    @Json(name = "kakao_message")
    val kakaoMessage: String?,
    @Json(name = "expired_notice_message")
    val expiredNoticeMessage: String?,
    @Json(name = "event_link_url")
    val eventUrl: String?,
    @Json(name = "event_info_web_url")
    val eventInfoUrl: String?,
    @Json(name = "after_remain_point")
    val point: Int?
) {
    // Printed and hashed in JSON field order, with point third, not in constructor order.
    override fun toString(): String =
        "SendBrireToInfo(message=$message, kakaoMessage=$kakaoMessage, point=$point, " +
            "expiredNoticeMessage=$expiredNoticeMessage, eventUrl=$eventUrl, eventInfoUrl=$eventInfoUrl)"

    override fun hashCode(): Int {
        // Each step multiplies by 31 and then adds the next field, and a null field adds 0. For
        // example, when all six fields are null the hash is 0.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (kakaoMessage?.hashCode() ?: 0)
        result = 31 * result + (point?.hashCode() ?: 0)
        result = 31 * result + (expiredNoticeMessage?.hashCode() ?: 0)
        result = 31 * result + (eventUrl?.hashCode() ?: 0)
        result = 31 * result + (eventInfoUrl?.hashCode() ?: 0)
        return result
    }
}
