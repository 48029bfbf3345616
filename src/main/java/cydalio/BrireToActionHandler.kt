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
     * Must be set before any Dismiss event, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pointType: BrireToType

    override fun onAction(event: UiEvent) {
        // Only Dismiss is logged; every other UiEvent is ignored.
        when(event) {
            is BrireToEvent.Dismiss -> {
                logEvent(
                    event = EventName.CLICK,
                    pageName = when (pointType) {
                        BrireToType.SEND -> PageName.point_send
                        BrireToType.RECEIVE -> PageName.point_given
                    },
                    sectionName = Section.gnb,
                    eventProperty = "point_faq"
                )
            }
        }
    }

    /**
     * Always false, whatever the event or point type.
     */
    override fun isEnabled() = false

    override fun isVisible() = false

    interface Factory {

        fun create(owner: x_2): BrireToActionHandler
    }
}
