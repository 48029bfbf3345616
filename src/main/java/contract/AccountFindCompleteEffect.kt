package contract

import viewevent.ViewEvent

/** One-time effects of the find-complete screen: dialogs, errors and the password-change result. */
sealed class AccountFindCompleteEffect : ViewEvent {
    /** The request failed with [message]. */
    class ShowError(val message: String) : AccountFindCompleteEffect()

    /** The phone authentication expired; [message] is the server's message. */
    class CellphoneAuthExpired(val message: String) : AccountFindCompleteEffect()

    /** A dialog with [contentText] and an optional [headerText]. */
    class Dialog(val headerText: String? = null, val contentText: String) : AccountFindCompleteEffect()

    /** The password was changed; the screen signs in with [username] and [password]. */
    class ChangePasswordComplete(val username: String, val password: String) : AccountFindCompleteEffect()

    /** The account is a social one: sign in as [username] with the SNS account [snsId]. */
    class ShowSnsAccount(val username: String, val snsId: String) : AccountFindCompleteEffect()
}
