/*
 * Sends Kinesis log events for the gift point screen and ignores every other lifecycle log. Only
 * FAQ clicks are logged, with the page name chosen by pointType, so the SEND and RECEIVE tabs are
 * reported as separate pages. All other events fall through the when without logging.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.container.log

import logevent.LogEvent
import brireto.BrireToEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import androidx.lifecycle.LifecycleOwner

class CydaLioService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * This is mutable and read at click time, so the owner must update it as the tab changes.
     * Until then a FAQ click is logged as point_send.
     */
    var pointType = BrireToType.SEND

    override fun logEvent(event: LogEvent) {
        when (event) {
            is BrireToEvent.FaqClick -> {
                KinesisLogger.logEvent(
                    pageName = when (pointType) {
                        BrireToType.SEND -> PageName.point_send
                        BrireToType.RECEIVE -> PageName.point_given
                    },
                    section = Section.gnb,
                    eventName = EventName.CLICK,
                    objectName = `Object`.point_faq.name
                )
            }
        }
    }

    interface LogServiceFactory {
    }

    /**
     * Returning false for both leaves only explicit events like the FAQ click logged.
     */
    override fun isCreateLogEnabled() = false
    override fun isResumeLogEnabled() = false
}
