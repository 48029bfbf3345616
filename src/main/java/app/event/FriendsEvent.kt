package app.event

import app.result5.BaseState

/**
 * Events of the anniversary friends screen (AnniversaryFriendsViewModel), posted by the friends'
 * update responses. (The binding's retry and notification-off layout send the screen's
 * friendsevent.FriendEvent, leaving selection mode posts friendsstate.AnniversaryFriendsState.)
 */
sealed class FriendsEvent : BaseState() {
    /** The friends were updated on the server. */
    object FriendsUpdated : FriendsEvent()

    /** The update of the selected friends completed with a "success" status. */
    object Completed : FriendsEvent()

    /** The current sheet or dialog is to be closed. */
    object Dismiss : FriendsEvent()

    /** A message from the server to show to the user. */
    class ShowMessage(val message: String) : FriendsEvent()
}
