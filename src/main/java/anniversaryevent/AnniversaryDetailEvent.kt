package anniversaryevent

import viewevent.ViewEvent

/** Events of the anniversary detail screen. */
sealed class AnniversaryDetailEvent : ViewEvent {
    /** Asks the user to confirm deleting the anniversary of [referenceType]. */
    class ConfirmDelete(val referenceType: String?) : AnniversaryDetailEvent()

    /** Opens editing of the anniversary [referenceId] of [referenceType]. */
    class Edit(val referenceType: String?, val referenceId: Long?) : AnniversaryDetailEvent()
}
