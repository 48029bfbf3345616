package filteritem

import app.event3.EntityEventListener

/** Chip in front of the filter row that clears the applied filters; [eventNotifier] is the view model it reports to. */
class FilterClearItem(val eventNotifier: EntityEventListener)
