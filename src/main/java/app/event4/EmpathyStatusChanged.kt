package app.event4

import kr.zalnobex.me.idus.common.enums.ContentType

/**
 * Same fields as PrineLorEmpathyStatusChanged except targetId, so receivers must match the
 * right type.
 */
data class EmpathyStatusChanged(
    val contentType: ContentType,
    val targetId: String,
    val isEmpathy: Boolean,
    val empathyCount: Int
)
