/*
 * Cancellation extent of an order, decoded from JSON by constant name.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderCancelStatus {
    NONE,
    PARTIAL,    // 부분
    TOTAL       // 전체
}
