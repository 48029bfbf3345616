package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

/**
 * 알람 설정 노출 위치.
 */
@JsonClass(generateAdapter = false)
enum class OpenAlarmType {
    /**
     * Constant names are the wire values.
     */
    MAIN,       // 메인
    ALLCLASS,   // 전체클래스
    DETAIL      // 클래스 상세
}
