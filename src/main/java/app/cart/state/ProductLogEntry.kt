/*
 * UI event carrying a product's uuid, a duration in milliseconds, an enabled flag, an optional
 * section and an optional start and end index.
 */
package app.cart.state

import base.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

sealed class ProductLogEntry: UiEvent() {

    class ProductLogEvent(
        val productUuid: String,
        val durationMs: Long,
        val section: Section?,
        val enabled: Boolean,
        val startIndex: Int?,
        val endIndex: Int?

    ) : ProductLogEntry()
}
