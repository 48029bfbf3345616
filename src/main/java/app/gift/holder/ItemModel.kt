package app.gift.holder

import app.gift.event.GiftItemEvent
import events.SingleEvent

/**
 * One gift list row with a button (ButtonTextBinding6, its impl ButtonTextBinding7): the row shows
 * [subtitle]; the button is shown while the row is [selected], and a click posts
 * GiftItemEvent.ButtonClick(title) on [eventNotifier].
 */
class ItemModel(
    val title: String,
    val subtitle: String,
    @JvmField val selected: Boolean,
    @JvmField val eventNotifier: SingleEvent<GiftItemEvent>
)
