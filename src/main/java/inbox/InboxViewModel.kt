/*
 * Records inbox analytics under the inbox page name. It logs a VIEW event from the create hook and
 * a RESUME event from the resume hook, and turns notification taps and deletions into CLICK
 * events. Both tracking flags return true.
 */
package inbox

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import base.UiEvent
import inboxevent.InboxEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

class InboxViewModel(handle: x_2) : BaseLogObserver(handle) {

    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    override fun onCreateWork() {
        logEvent(pageName = PageName.inbox, eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(pageName = PageName.inbox, eventName = EventName.RESUME)
    }

    /**
     * Deleting and clicking a notification produce the same CLICK record, keyed by the item id
     * with the noti_id object type. Any other event logs nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is InboxEvent.NotiDelete -> {
                logEvent(
                    pageName = PageName.inbox, eventName = EventName.CLICK,
                    objectName = event.item.id,
                    objectType = ObjectType.noti_id
                )
            }
            is InboxEvent.NotiClick -> {
                logEvent(
                    pageName = PageName.inbox, eventName = EventName.CLICK,
                    objectName = event.item.id,
                    objectType = ObjectType.noti_id
                )
            }

            else -> {
                // No Action
            }
        }
    }

    /**
     * Builds the view model from a handle.
     */
    interface InboxViewModelFactory {
        fun create(handle: x_2): InboxViewModel
    }
}
