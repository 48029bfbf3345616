package findidpassword

import app.result5.UiEvent

/** Events of the find id or password screen. */
sealed class FindIdPasswordEvent : UiEvent() {
    /** Goes on to certifying the phone number. */
    object PassCertify : FindIdPasswordEvent()

    /** Goes on to finding the account's email. */
    object FindEmail : FindIdPasswordEvent()

    /** Opens the contact to customer service. */
    object ContactSupport : FindIdPasswordEvent()
}
