/*
 * Sealed stamp UI events: an empty placeholder, and a click carrying the userStampId, list index,
 * stamp type and stamp status.
 */
package loyalty.stamp

import base.UiEvent
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampStatus
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampType

sealed class StampEvent: UiEvent() {
    object EmptyStampEvent: StampEvent()
    data class StampClick(
        val userStampId: Long,
        val index: Int,
        val stampType: StampType,
        val stampStatus: StampStatus,
    ) : StampEvent()
}
