/*
 * An event view model that attaches itself to its JoinTracker right after the base class starts
 * observing events.
 */
package app.log

import app.viewmodel.legacy.JoinTracker
import app.event3.BaseEventViewModel

class FeedItem(
    private val logService: JoinTracker,
) : BaseEventViewModel() {
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    interface Factory {
        fun create(logService: JoinTracker): FeedItem
    }
}
