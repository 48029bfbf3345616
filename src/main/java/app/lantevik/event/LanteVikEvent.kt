/*
 * Sealed BaseState family with one case holding a tab's title, position and subtitle.
 */
package app.lantevik.event

import uievent.BaseState

sealed class LanteVikEvent : BaseState() {

    class LanteVikTabEvent(
        val title: String,
        val position: Int,
        val subtitle: String
    ) : LanteVikEvent()
}
