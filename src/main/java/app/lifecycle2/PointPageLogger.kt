/*
 * Sends analytics for the point page: onCreateWork logs a VIEW event, onResumeWork logs a RESUME
 * event, and both kinds are reported as tracked to BaseLogObserver. UI events are ignored.
 */
package app.lifecycle2

import androidx.lifecycle.x_2
import analytics.logEvent
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import events.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/**
 * Owner is an assisted argument, so instances come from Factory.create rather than the injection
 * graph; it is handed straight to BaseLogObserver.
 */
class PointPageLogger @AssistedInject constructor(
    @Assisted owner: x_2,
) : BaseLogObserver(owner) {

    /**
     * Both flags are fixed at true, and the two tracked checks return them unchanged.
     */
    val viewTracked: Boolean = true
    val resumeTracked: Boolean = true

    @AssistedFactory
    interface Factory {
        fun create(owner: x_2): PointPageLogger
    }

    /**
     * Empty body, so no UiEvent produces a log here.
     */
    override fun onEvent(event: UiEvent) {}

    override fun isResumeTracked(): Boolean = resumeTracked

    override fun isViewTracked(): Boolean = viewTracked

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.point,
            eventName = EventName.VIEW,
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.point,
            eventName = EventName.RESUME,
        )
    }
}
