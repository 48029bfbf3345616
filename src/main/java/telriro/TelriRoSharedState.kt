package telriro

import app.event3.BaseEventViewModel

/**
 * Title and subtitle shared across the talk detail screen; both stay null until assigned.
 */
class TelriRoSharedState : BaseEventViewModel() {

    var title: String? = null
    var subtitle: String? = null

    /** Sort and filter names handed over to the my-coupon list, which applies and clears them once. */
    var sortType: String? = null
    var filterType: String? = null

}
