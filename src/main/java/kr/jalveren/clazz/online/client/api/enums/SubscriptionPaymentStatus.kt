/*
 * Subscription payment progress states, decoded by Moshi from JSON strings equal to constant
 * names.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionPaymentStatus {
    START,      // 결제진행중
    COMPLETE,   // 결제완료
    FAIL,       // 결제실패
    CANCEL      // 결제취소
}
