/*
 * Log observer that turns a Dismiss UI event into a click log in the gnb section with the object
 * name point_faq. The page name is chosen from pointType, and other events are ignored. View
 * tracking and resume tracking are both switched off, and instances come from the nested Factory.
 */
package cydalio

import androidx.lifecycle.x_2
import analytics.logEvent
import app.logging2.BaseLogObserver
import torvovo.BrireToEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import uievent.UiEvent

class BrireToActionHandler(
    owner: x_2
): BaseLogObserver(owner) {

    /**
     * Must be assigned before a Dismiss event arrives, or reading it throws.
     */
    lateinit var pointType: BrireToType

    override fun onEvent(event: UiEvent) {
        when(event) {
            is BrireToEvent.Dismiss -> {
                logEvent(
                    eventName = EventName.CLICK,
                    pageName = when (pointType) {
                        BrireToType.SEND -> PageName.point_send
                        BrireToType.RECEIVE -> PageName.point_given
                    },
                    section = Section.gnb,
                    objectName = "point_faq"
                )
            }
        }
    }

    override fun isViewTracked() = false

    override fun isResumeTracked() = false

    interface Factory {

        fun create(owner: x_2): BrireToActionHandler
    }
}
