/*
 * Sends page-view and resume logs for the point page through KinesisLogger, using a
 * lifecycle-aware base service that receives the lifecycle owner. Create and resume logging are
 * both switched on by constant flags, and logEvent ignores every event it is given.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.point.log

import event.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner

class PointLogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(
    lifecycleOwner
) {

    private val resumeLogEnabled = true
    private val viewLogEnabled = true

    /**
     * Create logging follows the view flag, which is why the create hook logs the VIEW event name.
     */
    override fun isCreateLogEnabled() = viewLogEnabled

    override fun isResumeLogEnabled() = resumeLogEnabled

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.point,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.point,
            eventName = EventName.RESUME
        )
    }

    override fun logEvent(event: LogEvent) {
    }

    interface Factory
}
