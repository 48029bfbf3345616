/*
 * Logs page events for the point_given page: a VIEW event on creation and a RESUME event on
 * resume, through the hooks overridden from BaseLogObserver. UI events are ignored. Instances are
 * built through an assisted-injection factory that supplies the owner at creation time, while
 * point-receive clicks are logged from a companion function that needs no instance.
 */
package app.elmetia

import analytics.logEvent
import androidx.activity.b_2
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import event.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class ElmeTiaViewModel @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    override fun onCreateWork() {
        logEvent(pageName = PageName.point_given, eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(pageName = PageName.point_given, eventName = EventName.RESUME)
    }

    override fun onEvent(uiEvent: UiEvent) { }

    fun isPauseEnabled(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    companion object {
        /**
         * The point value is sent as a number property under PropertyKey.point, so a value of 100
         * is logged as point=100.
         */
        fun logPointReceiveClick(point: Int) {
            logEvent(
                pageName = PageName.point_given,
                eventName = EventName.CLICK,
                objectName = "point_receive",
                numberProps = mapOf(
                    PropertyKey.point to point
                )
            )
        }
    }

    @AssistedFactory
    interface ElmeTiaViewModelFactory {
        fun create(owner: x_2): ElmeTiaViewModel
    }
}
