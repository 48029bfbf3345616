package app.outcome

import app.result5.UiEvent

abstract class Outcome : UiEvent() {
    /**
     * Carries a raw integer code as a UI event, with no other payload.
     */
    class CodeOutcome(val code: Int) : Outcome()

}
