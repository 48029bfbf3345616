package app.tracking

import analytics.logEvent
import inappmessage.InAppMessageViewModel
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.push.inappmessaging.MessageClickType

/**
 * Logs a click on an in-app message: the same page, event and message properties as
 * InAppMessageDialog.trackCloseClick, plus which part of the message was clicked.
 */
object MessageClickTracker {
    @JvmStatic
    fun track(message: InAppMessageViewModel, clickType: MessageClickType) = with(message) {
        logEvent(
            pageName = PageName.in_app_message,
            eventName = EventName.CLICK,
            stringProps = mapOf(
                PropertyKey.in_app_msg_screen_type to type.name,
                PropertyKey.in_app_msg_click_type to clickType.name,
                PropertyKey.deeplink_uri to scheme,
                PropertyKey.crm_id to crmId
            )
        )
    }
}
