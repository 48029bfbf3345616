package title

import app.event3.BaseEventViewModel

/**
 * A tappable title row (LabelBaseBinding; its implementation TitleBinding5 is the category shop's retry row: a tap
 * emits ShopEvent.ShopRetryEvent to [eventNotifier]).
 */
class TitleModel(@JvmField val eventNotifier: BaseEventViewModel)
