/*
 * Carries content type, target UUID, empathy flag and current empathy count.
 */
package app.event4

import kr.zalnobex.me.idus.common.enums.ContentType

data class PrineLorEmpathyStatusChanged(
    val contentType: ContentType,
    val targetUuid: String,
    val isEmpathy: Boolean,
    val empathyCount: Int
)
