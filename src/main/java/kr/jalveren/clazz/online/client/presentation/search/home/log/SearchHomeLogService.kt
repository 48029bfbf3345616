/*
 * Sends page events for the class search home page to the event tracker, tied to the lifecycle
 * owner passed in through the assisted-injection Factory.
 */
package kr.jalveren.clazz.online.client.presentation.search.home.log

import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import log.LogEvent
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

class SearchHomeLogService @AssistedInject constructor(
        @Assisted lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun logEvent(event: LogEvent) {

    }

    /**
     * Both enable flags return false, while the two log methods below still define what gets
     * tracked.
     */
    override fun isCreateLogEnabled(): Boolean {
        return false
    }

    override fun isResumeLogEnabled(): Boolean {
        return false
    }

    /**
     * Records RESUME under the same label and page that logOnCreate uses for VIEW, so the two
     * differ only in event name.
     */
    override fun logOnResume() {
        EventTracker.track(LogLabel.edu_on, PageName.class_search, eventName = EventName.RESUME)
    }

    override fun logOnCreate() {
        EventTracker.track(LogLabel.edu_on, PageName.class_search, eventName = EventName.VIEW)
    }
    @AssistedInject.Factory
    interface Factory {
        fun create(lifeCycleOwner: LifecycleOwner): SearchHomeLogService
    }
}
