package item

import uievent.UiEventHandler

/**
 * The event feed's list header (BaseItemDetailBinding; its implementation ItemDetailBinding8 sends the "see all" tap,
 * EventFeedEvent.EventFeedSeeAllEvent.EventFeedSeeAllHeaderEvent, to [eventHandler]).
 */
class ItemViewModel(@JvmField val eventHandler: UiEventHandler)
