/*
 * Subscription lifecycle states, read from JSON strings matching each constant name exactly.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionStatus {
    READY,      // 결제전
    ENABLE,     // 결제완료
    DISABLE,    // 만료
    CANCEL      // 취소
}
