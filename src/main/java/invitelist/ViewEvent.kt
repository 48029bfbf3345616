package invitelist

/** What the notification list's view model asks its screen to do (FriendInviteListViewModel.invoke). */
sealed class ViewEvent {
    /** A new tab was selected: the list goes back to its top. */
    object ScrollToTop : ViewEvent()

    /** An available row was tapped: its detail opens. */
    class OpenDetail(val id: String) : ViewEvent()

    /** An unavailable (expired) row was tapped: its message is shown instead. */
    class ShowMessage(val message: String) : ViewEvent()
}
