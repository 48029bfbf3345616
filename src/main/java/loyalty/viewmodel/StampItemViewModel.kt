/*
 * Describes one stamp on a loyalty board: its size, position, image, type, status, tooltip text
 * and the listener for its events.
 */
package loyalty.viewmodel

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampStatus
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampType

/**
 * Equality and hashCode include eventNotifier, so two stamps with the same data but different
 * listeners can compare unequal.
 */
data class StampItemViewModel(
    val userStampId: Long,
    val index: Int,
    val width: Int,
    val height: Int,
    val positionX: Int,
    val positionY: Int,
    val imageUrl: String,
    val type: StampType,
    val status: StampStatus,
    val tooltipTitle: String,
    val tooltipMessage: String,
    val eventNotifier: EntityEventListener
)
