package gift.anniversary

import anniversary.AnniversaryChip
import app.result5.UiEvent

/**
 * UI events for picking, clearing or swapping an anniversary date.
 */
sealed class GiftAnniversaryEvent : UiEvent() {
    class GiftDateSelected(
        val timestamp: Long,
        val count: Long?,
        val title: String,
        val memo: String
    ) : GiftAnniversaryEvent()

    class GiftAnniversarySelected(
        val id: Int,
        val dateMillis: Long,
        val name: String,
        val description: String,
        val anniversaryId: Long?
    ) : GiftAnniversaryEvent()

    class GiftAnniversaryCleared(val itemId: Long?) : GiftAnniversaryEvent()

    /** A tap on the sticky header's chip [current] while [previous] was the selected one. */
    class GiftAnniversaryChanged(
        val previous: AnniversaryChip?,
        val current: AnniversaryChip
    ) : GiftAnniversaryEvent()

    /**
     * Signals that no anniversary is chosen.
     */
    object GiftAnniversaryNone : GiftAnniversaryEvent()
    /** An anniversary picked as the gift shop's reference. */
    class Selected(val referenceType: String, val referenceId: Long, val userOccasionId: Long?) : GiftAnniversaryEvent()
    /** The anniversary reference was reset. */
    object Reset : GiftAnniversaryEvent()
}
