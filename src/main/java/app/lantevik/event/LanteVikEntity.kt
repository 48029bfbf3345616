package app.lantevik.event

import app.result5.UiEvent

/**
 * One-shot UI events for trial campaigns.
 */
sealed class LanteVikEntity : UiEvent() {
    object LanteVikEmptyEvent : LanteVikEntity()
}
