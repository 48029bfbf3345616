/*
 * Describes one order button read from JSON, keeping type and style as raw strings and also
 * exposing them as enum values that are null when missing or unrecognised.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonStyle
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType

@JsonClass(generateAdapter = true)
data class OrderButton(
    // 주문 버튼 타입
    @Json(name = "id")
    val orderButtonTypeStr: String?,
    // 버튼 텍스트
    @Json(name = "label")
    val label: String?,
    // 버튼 스타일
    @Json(name = "style")
    val orderButtonStyleStr: String?,
    // 버튼 스키마
    @Json(name = "scheme")
    val scheme: String?,
    // 버튼 활성 여부
    @Json(name = "is_enabled")
    val isEnabled: Boolean?,
) {
    /**
     * Evaluated once at construction, not on each read. valueOf throws for a name with no matching
     * constant and runCatching turns that into null; like buttonStyle, it is not part of equals or
     * copy.
     */
    val buttonType: OrderButtonType? = runCatching {
        orderButtonTypeStr?.let { OrderButtonType.valueOf(orderButtonTypeStr) }
    }.getOrNull()

    val buttonStyle: OrderButtonStyle? = runCatching {
        orderButtonStyleStr?.let { OrderButtonStyle.valueOf(orderButtonStyleStr) }
    }.getOrNull()
}
