package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter for this enum.
 */
@JsonClass(generateAdapter = false)
enum class SentStatus {
    PENDING, CANCEL, RECEIVE, EXPIRE, UNKNOWN;
}
