package profile.update

import kr.zalnobex.me.idus.presentation.userinfo.item.fixed.UserInfoFixedItemType

/**
 * What the user info screen (UserInfoActivity) is asked to do, in the three groups it observes on its view model's
 * eventHolder: [ViewEvent] (dialogs, editors, closing the screen), [NavigationEvent] (the management screens, opened
 * for a result so the user info is reloaded on return) and [ActionEvent] (messages and the login request).
 */
sealed class UserInfoAction {

    /** Observed on eventHolder.viewEvent. */
    sealed class ViewEvent : UserInfoAction()

    /** Observed on eventHolder.navigationEvent. */
    sealed class NavigationEvent : UserInfoAction()

    /** Observed on eventHolder.actionEvent. */
    sealed class ActionEvent : UserInfoAction()

    /** Pick (and edit) a new profile image. */
    object UpdateProfileImage : ViewEvent()

    /** The edit dialog: its title, its message and the input it edits (none for a plain confirmation). */
    class DisplayUpdateDialog(val title: String, val content: String, val editText: InputEditTextModel?) : ViewEvent()

    /** Edit the value of the row [userItem] on its own screen. */
    class EditOption(val userItem: UserInfoFixedItemType) : ViewEvent()

    /** Check (and change) the birthday. */
    class CheckBirthDay : ViewEvent()

    /** The notification setting changed: the session is reloaded and the screen closes. */
    object ChanageNotification : ViewEvent()

    /** Ask whether to log out. */
    object Logout : ViewEvent()

    /** The logout is done: the screen closes and the app starts over. */
    object Terminate : ViewEvent()

    object Back : ViewEvent()

    object AddressManagement : NavigationEvent()

    object CreditCardManagement : NavigationEvent()

    object RefundManagement : NavigationEvent()

    object NotificationManagement : NavigationEvent()

    object Nickname : NavigationEvent()

    /** Open the sign-out (account deletion) screen, for a result. */
    object SignOut : NavigationEvent()

    class ShowNetworkError(val message: String) : ActionEvent()

    class ShowToastMessage(val message: String) : ActionEvent()

    object ShowLoginFirst : ActionEvent()
}
