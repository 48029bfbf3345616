package userinfo

import app.result5.BaseState

/** States of the user info screen. */
sealed class UserInfoEvent : BaseState() {
    /** Opens the link [text]. */
    class MessageState(val text: String?) : UserInfoEvent()
}
