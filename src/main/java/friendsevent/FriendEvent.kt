package friendsevent

import app.result5.UiEvent

/** Events of the friends' anniversaries screen. */
sealed class FriendEvent : UiEvent() {
    /** Reads the contacts, or asks for the permission first. */
    object RequestContacts : FriendEvent()

    /** The action needs a logged-in user. */
    object OpenLogin : FriendEvent()

    /** Asks for the permission to read the contacts. */
    object RequestPermission : FriendEvent()

    /** Opens the anniversary of the friend [value]. */
    class ShowDetail(val value: Long) : FriendEvent()

    /** Asks the user to confirm deleting the selected friends. */
    object ConfirmDelete : FriendEvent()
}
