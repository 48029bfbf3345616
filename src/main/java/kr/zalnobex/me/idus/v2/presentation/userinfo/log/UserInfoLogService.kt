/*
 * Sends every entry through KinesisLogger.d with page my_page_update, changing only the event name
 * and, for clicks, the object name. The create hook maps to VIEW and the resume hook maps to
 * RESUME, while both enable flags return false.
 */
package kr.zalnobex.me.idus.v2.presentation.userinfo.log

import androidx.lifecycle.LifecycleOwner
import event.UserInfoLogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import logevent.LogEvent

class UserInfoLogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isCreateLogEnabled() = false

    override fun isResumeLogEnabled() = false

    override fun logOnCreate() {
        KinesisLogger.d(
            pageName = PageName.my_page_update,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.d(
            pageName = PageName.my_page_update,
            eventName = EventName.RESUME
        )
    }

    /**
     * Only ClickShippingAddressList produces an entry, a CLICK on shipping_address_list; any other
     * LogEvent matches no branch and is dropped.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is UserInfoLogEvent.ClickShippingAddressList -> {
                KinesisLogger.d(
                    pageName = PageName.my_page_update,
                    eventName = EventName.CLICK,
                    objectName = Object.shipping_address_list.name
                )
            }
        }
    }
}
