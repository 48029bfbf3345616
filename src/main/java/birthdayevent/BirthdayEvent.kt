package birthdayevent

import app.result5.BaseState

/** Events of the birthday setting. */
sealed class BirthdayEvent : BaseState() {
    /** The birthday was changed; the user info is loaded again. */
    object Updated : BirthdayEvent()

    /** The personal information notice was tapped; [scheme] is the page it opens. */
    class OpenNotice(val scheme: String) : BirthdayEvent()
}
