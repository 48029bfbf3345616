/*
 * Closed set of gift states: idle, a received gift with count, id and giver name, loaded renderer
 * items, or a text message.
 */
package app.gift.event

import cyneren.CyneRenListRenderer
import app.result5.BaseState

sealed class GiftEvent : BaseState() {

    object Idle : GiftEvent()

    class GiftReceived(
        val count: Int,
        val id: String,
        val giverName: String
    ) : GiftEvent()

    class ItemsLoaded(
        val items: List<CyneRenListRenderer>
    ) : GiftEvent()

    class Message2(
        val text: String
    ) : GiftEvent()
}
