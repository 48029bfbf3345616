/*
 * Subscription payment action kinds; NONE is a regular constant decoded like the others.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionPaymentType {
    CHECKOUT,   // 결제
    EXTENSION,  // 연장
    CANCEL,     // 중지
    NONE        // 없음
}
