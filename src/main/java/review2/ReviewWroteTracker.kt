/*
 * Logs analytics for the review_wrote page. onCreateWork logs a VIEW event and onResumeWork logs a
 * RESUME event. A ReviewWroteAction.ClickProduct event logs a CLICK with the product uuid as
 * object name. When these hooks run is decided by BaseLogObserver.
 */
package review2

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.review.wrote.ReviewWroteAction
import app.state.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

class ReviewWroteTracker(owner: x_2) : BaseLogObserver(owner) {

    override fun isViewTracked(): Boolean = true
    override val isClickEnabled: Boolean = true

    /**
     * Only ClickProduct is matched; any other UiEvent falls through the when without logging.
     */
    override fun onEvent(action: UiEvent) {
        when (action) {
            is ReviewWroteAction.ClickProduct ->
                logEvent(
                    pageName = PageName.review_wrote,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = action.productUuid,
                )
        }
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.review_wrote,
            eventName = EventName.RESUME,
        )
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.review_wrote,
            eventName = EventName.VIEW,
        )
    }

    /**
     * Builds a tracker for a given owner without callers invoking the constructor directly.
     */
    interface Factory {
        fun create(
            owner: x_2,
        ): ReviewWroteTracker
    }
}
