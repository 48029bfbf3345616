package shareevent

import app.result5.UiEvent

/**
 * Events the share popup's buttons send (AffiliateShareBinding): RequestLogin when a guest taps a
 * channel that needs a signed-in user, Close from the close/referral buttons.
 */
sealed class AffiliateShareEvent : UiEvent() {
    object RequestLogin : AffiliateShareEvent()
    object Close : AffiliateShareEvent()
}
