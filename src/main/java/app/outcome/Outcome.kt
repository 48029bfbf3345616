/*
 * A UI event type; CodeOutcome carries a single integer code.
 */
package app.outcome

import app.event.UiEvent

abstract class Outcome : UiEvent() {
    class CodeOutcome(val code: Int) : Outcome()

}
