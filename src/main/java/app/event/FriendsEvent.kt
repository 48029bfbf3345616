package app.event

import app.result5.BaseState

/**
 * Events of the anniversary friends screen (AnniversaryFriendsViewModel), posted by its generated
 * binding (AnniversaryFriendsBinding2: contact-sync answer, retry, notification-off layout), by the
 * screen (leaving selection mode) and by the friends' update responses.
 */
sealed class FriendsEvent : BaseState() {
    /** The user allowed syncing the contacts. */
    object ContactSyncAllowed : FriendsEvent()

    /** The user declined syncing the contacts. */
    object ContactSyncDenied : FriendsEvent()

    /** The empty-state text was tapped to load again. */
    object Retry : FriendsEvent()

    /** The notification-off layout was tapped. */
    object Show : FriendsEvent()

    /** Leaving selection mode while friends are selected: the leave is to be confirmed first. */
    object ExitSelectionWithConfirm : FriendsEvent()

    /** Leaving selection mode. */
    object ExitSelection : FriendsEvent()

    /** The friends were updated on the server. */
    object FriendsUpdated : FriendsEvent()

    /** The update of the selected friends completed with a "success" status. */
    object Completed : FriendsEvent()

    /** The current sheet or dialog is to be closed. */
    object Dismiss : FriendsEvent()

    /** A message from the server to show to the user. */
    class ShowMessage(val message: String) : FriendsEvent()
}
