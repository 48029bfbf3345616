package app.textitem

import app.event3.EntityEventListener

/**
 * A text row (TextOnlyBinding5; its implementation ItemImageBinding5 shows its text only while [selected], and a
 * tap sends the feed's refresh event to [eventNotifier]).
 */
class TextItem(
    @JvmField val selected: Boolean,
    @JvmField val eventNotifier: EntityEventListener,
)
