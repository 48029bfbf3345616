package birthdayevent

import app.result5.BaseState

/** Events of the birthday setting. */
sealed class BirthdayEvent : BaseState() {
    /** The birthday was changed; the user info is loaded again. */
    object Updated : BirthdayEvent()
}
