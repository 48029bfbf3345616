/*
 * Gift UI events: an empty singleton, or a failure carrying a message and numeric code.
 */
package norvevel

import app.result5.UiEvent

sealed class GiftState : UiEvent() {
    object Empty : GiftState()
    class Failure(val message: String, val code: Int) : GiftState()
}
