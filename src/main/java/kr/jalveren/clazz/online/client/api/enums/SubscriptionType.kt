package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionType {
    /**
     * Constant names are the JSON values.
     */
    REGULAR,    // 정기 구독권
    PROMOTION,  // 프로모션
    MANUAL,     // 수동 등록
    EMPLOYEE    // 임직원 할인
}
