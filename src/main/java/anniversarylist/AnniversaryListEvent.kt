package anniversarylist

import app.result5.UiEvent

/** Events of the anniversary list screen. */
sealed class AnniversaryListEvent : UiEvent() {
    /** The action needs a logged-in user. */
    object Back : AnniversaryListEvent()

    /** Opens the friends whose anniversaries are listed. */
    object Dismiss : AnniversaryListEvent()

    /** Loading ended; the screen shows its content. */
    object Close : AnniversaryListEvent()

    /** Opens the detail of the anniversary [id] of type [name]. */
    class Navigate(val id: Long, val name: String) : AnniversaryListEvent()

    /**
     * Goes to the gift recommendation for the anniversary [id] of type [name]; [amount] is the
     * occasion, if one was picked.
     */
    class Confirm(val id: Long, val name: String, val amount: Long?) : AnniversaryListEvent()

    /** A link was selected; [value] is its scheme. */
    class Select(val value: String?) : AnniversaryListEvent()
}
