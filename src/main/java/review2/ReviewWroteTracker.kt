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

    override val sendPageViews: Boolean = true
    override val sendEvents: Boolean = true

    /**
     * Only product clicks are logged; every other action is ignored.
     */
    override fun onAction(action: UiEvent) {
        when (action) {
            is ReviewWroteAction.ClickProduct ->
                logEvent(
                    page = PageName.review_wrote,
                    eventName = EventName.CLICK,
                    objType = ObjectType.product_uuid,
                    `object` = action.productUuid,
                )
        }
    }

    /**
     * Logged on every resume, so returning to the page logs again.
     */
    override fun onResume() {
        logEvent(
            page = PageName.review_wrote,
            eventName = EventName.RESUME,
        )
    }

    /**
     * Kept apart from onResume so views and resumes are counted separately.
     */
    override fun onViewed() {
        logEvent(
            page = PageName.review_wrote,
            eventName = EventName.VIEW,
        )
    }

    /**
     * Creates a tracker bound to the given owner.
     */
    interface Factory {
        fun create(
            owner: x_2,
        ): ReviewWroteTracker
    }
}
