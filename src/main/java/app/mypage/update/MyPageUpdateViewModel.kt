/*
 * Logs page analytics for the my-page update screen: a VIEW event on create, a RESUME event on
 * resume, and CLICK events for two UI events. Every log names the same page. The two clicks differ
 * by object name, and the message click also forwards the event text as a deeplink property.
 * Instances come from the nested Factory, which passes the owner on to BaseLogObserver.
 */
package app.mypage.update

import analytics.logEvent
import androidx.lifecycle.x_2
import app.account.ScreenEvent
import app.base.UiEvent
import app.logging2.BaseLogObserver
import app.viewstate.ViewState

class MyPageUpdateViewModel(owner: x_2) : BaseLogObserver(owner) {
    override fun isViewTracked() = true
    override fun isResumeTracked() = true

    override fun onCreateWork() {
        logEvent(
            pageName = kr.zalnobex.me.idus.common.log.kinesis.model.PageName.my_page_update,
            eventName = kr.zalnobex.me.idus.common.log.kinesis.model.EventName.VIEW,
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = kr.zalnobex.me.idus.common.log.kinesis.model.PageName.my_page_update,
            eventName = kr.zalnobex.me.idus.common.log.kinesis.model.EventName.RESUME,
        )
    }

    override fun onEvent(event: UiEvent) {
        // Only two event types are logged; any other UiEvent falls to the else branch and does
        // nothing. A MessageState's text is sent as the deeplink_uri property.
        when (event) {
            is ScreenEvent.OnStart -> {
                logEvent(
                    pageName = kr.zalnobex.me.idus.common.log.kinesis.model.PageName.my_page_update,
                    eventName = kr.zalnobex.me.idus.common.log.kinesis.model.EventName.CLICK,
                    objectName = "shipping_address_list"
                )
            }

            is ViewState.MessageState -> logEvent(
                pageName = kr.zalnobex.me.idus.common.log.kinesis.model.PageName.my_page_update,
                eventName = kr.zalnobex.me.idus.common.log.kinesis.model.EventName.CLICK,
                objectName = "anniversary_mission",
                stringProps = mapOf(
                    kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey.deeplink_uri to
                    event.text,
                )
            )

            else -> Unit
        }
    }

    interface Factory {
        fun create(owner: x_2): MyPageUpdateViewModel
    }
}
