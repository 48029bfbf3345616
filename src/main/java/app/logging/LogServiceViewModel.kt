/*
 * Event view model that runs the base observeEvents and then attaches itself to its
 * FindIdPwTracker; a nested factory interface builds one per tracker.
 */
package app.logging

import app.findaccount.FindIdPwTracker
import app.event3.BaseEventViewModel

class LogServiceViewModel(
    val logService: FindIdPwTracker
) : BaseEventViewModel() {
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    interface LogServiceViewModelFactory {
        fun create(logService: FindIdPwTracker): LogServiceViewModel
    }
}
