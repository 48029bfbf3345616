/*
 * Sealed UiEvent family whose only case is an empty event carrying no data.
 */
package app.lantevik.event

import uievent.UiEvent

sealed class LanteVikEntity : UiEvent() {
    object LanteVikEmptyEvent : LanteVikEntity()
}
