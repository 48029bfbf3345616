/*
 * Defines UI events that check or uncheck an artist or bundle by id, plus a cancel event.
 */
package app.actions2

import app.result5.UiEvent

sealed class CheckAction : UiEvent() {
    data class CheckArtist(val artistId: String, val isChecked: Boolean) : CheckAction()
    object CancelEvent : CheckAction()
    data class CheckBundle(val bundleId: String, val isChecked: Boolean) : CheckAction()
}
