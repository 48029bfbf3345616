/*
 * Sends analytics events for the switch_to_email page, tied to the lifecycle owner it is built
 * with: onCreateWork logs a VIEW, onResumeWork logs a RESUME, and onEvent turns a ShowText command
 * into a CLICK. The Factory lets Dagger inject the logger while the caller supplies the lifecycle
 * owner.
 */
package app.analytics.switchemail

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.ui3.UiCommand
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import ui.UiEvent

class SwitchToEmailLogger @AssistedInject constructor(
    @Assisted lifecycleOwner: x_2
) : BaseLogObserver(lifecycleOwner) {

    @AssistedFactory
    interface Factory {
        fun create(lifecycleOwner: x_2): SwitchToEmailLogger
    }

    override fun isViewTracked(): Boolean
        = true
    override fun isResumeTracked(): Boolean
        = true

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.switch_to_email,
            eventName = EventName.RESUME
        )
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.switch_to_email,
            eventName = EventName.VIEW
        )
    }

    /**
     * Only UiCommand.ShowText is logged, and its text is sent as the login_type property; every
     * other event is ignored.
     */
    override fun onEvent(uiEvent: UiEvent) {
        when(uiEvent) {
            is UiCommand.ShowText -> {
                logEvent(
                    pageName = PageName.switch_to_email,
                    eventName = EventName.CLICK,
                    objectName = "switch_to_email",
                    stringProps = mapOf(
                        PropertyKey.login_type to uiEvent.text
                    )
                )
            }
            else -> { /* do Nothing */
            }
        }
    }
}
