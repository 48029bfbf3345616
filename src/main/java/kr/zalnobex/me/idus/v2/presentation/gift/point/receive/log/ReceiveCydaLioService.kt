/*
 * Sends point_given page logs to the Kinesis logger. It sends a VIEW event on create and a RESUME
 * event on resume, both enabled here, and the static helper sends a CLICK on point_receive
 * carrying the point amount.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.receive.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent

class ReceiveCydaLioService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    interface Factory

    /**
     * LogEvent objects passed in are dropped, and nothing is sent for them.
     */
    override fun logEvent(event: LogEvent) {}

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.point_given,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.point_given,
            eventName = EventName.RESUME
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke logPointReceive on the class itself.
         */
        @JvmStatic
        fun logPointReceive(point: Int) {
            // The amount travels in stringProps under PropertyKey.point.
            KinesisLogger.log(
                pageName = PageName.point_given,
                eventName = EventName.CLICK,
                objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.point_receive.name,
                stringProps = mapOf(PropertyKey.point to point)
            )
        }
    }
}
