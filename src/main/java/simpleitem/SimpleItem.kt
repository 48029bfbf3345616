package simpleitem

import app.event3.BaseEventViewModel

/**
 * A plain list row (SimpleItemBinding; its implementation ShowMoreBinding3 is the "show more" row, whose tap
 * posts to [eventNotifier]).
 */
open class SimpleItem(@JvmField val eventNotifier: BaseEventViewModel)
