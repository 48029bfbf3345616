package telriro

import app.event3.BaseEventViewModel

/**
 * Title and subtitle shared across the talk detail screen; both stay null until assigned.
 */
class TelriRoSharedState : BaseEventViewModel() {

    var title: String? = null
    var subtitle: String? = null

}
