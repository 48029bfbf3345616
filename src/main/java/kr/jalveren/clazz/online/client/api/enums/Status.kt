package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Status {
    /**
     * Constant names must match the server strings exactly. An unknown status fails decoding.
     */
    REQUEST,        // 신청 접수 기간
    RESEARCH,       // 리서치 기간
    STANDBY,
    START,          // 모집(시작) 기간
}
