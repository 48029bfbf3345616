package accountfind

import viewevent.ViewEvent

/** Events of the account found screen. */
sealed class AccountFindEvent : ViewEvent {
    /**
     * The account found signs in with a social login; goes on to turning it into an email account
     * with its [email], [phoneNumber], [profileUrl] and the name of its login type [loginTypeName].
     */
    class TransformEmailType(
        val email: String?,
        val phoneNumber: String?,
        val profileUrl: String?,
        val loginTypeName: String?
    ) : AccountFindEvent()
}
