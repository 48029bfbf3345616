/*
 * Order item button states, each decoded from the JSON string equal to its name.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderItemButtonStatus {
    ENABLE,     // 활성화
    DISABLE,    // 비활성화
    ALERT,      // 경고
    COMPLETE    // 완료
}
