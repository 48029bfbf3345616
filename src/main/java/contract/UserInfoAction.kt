package contract

import app.result5.UiEvent

/**
 * Taps of the user info screen's rows, posted to its view model (the user info view model turns
 * each one into the screen event that opens the matching editor or screen). The editable rows
 * (the generated UserInfoEditableBinding) send EditEmail / EditPhoneNumber with the row's current
 * value, and EditBirthday.
 */
sealed class UserInfoAction : UiEvent() {
    object EditNickname : UserInfoAction()

    class EditEmail(val value: String) : UserInfoAction()

    class EditPhoneNumber(val value: String) : UserInfoAction()

    object EditBirthday : UserInfoAction()

    object ChangeProfileImage : UserInfoAction()

    object ClickAddressManagement : UserInfoAction()

    object ClickCreditCard : UserInfoAction()

    object ClickRefundAccount : UserInfoAction()

    object ClickNotification : UserInfoAction()

    object ClickClearCache : UserInfoAction()

    object ClickSignOut : UserInfoAction()
}
