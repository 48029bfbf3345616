package messagecard

import app.event3.EntityEventListener

/**
 * The gift card notice line of the gift card checkout (notice_gift_card): [text] is shown
 * underlined, and a tap posts ActionState.Query([query]), the notice's scheme URL, to
 * [eventNotifier], the checkout view model.
 */
class MessageCardState(
    @JvmField val text: String,
    @JvmField val query: String,
    @JvmField val eventNotifier: EntityEventListener
)
