/*
 * Event view model that adds nothing to BaseEventViewModel.
 */
package app.ui.main

import app.event3.BaseEventViewModel

class EventViewModel : BaseEventViewModel()
