/*
 * Sends KinesisLogger events under the find_id_pw label and the reauth_step page by overriding
 * hooks of BaseLogObserver. View and resume tracking are switched on. onCreateWork logs VIEW and
 * onResumeWork logs RESUME. onEvent logs a CLICK for two ValidationState events and ignores every
 * other UiEvent. Instances are built through the assisted Factory, which passes the saved-state
 * handle on to the base class.
 */
package app.presentation.findidpw

import androidx.lifecycle.x_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import home.state.ValidationState
import uievent.UiEvent

class FindIdPwLogHandler @AssistedInject constructor(
    @Assisted savedStateHandle: x_2
) : BaseLogObserver(savedStateHandle) {

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: x_2): FindIdPwLogHandler
    }

    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ValidationState.Invalid -> {
                // The step is logged one-based: an index of 0 is reported as reauth_step 1.
                val step = event.index
                KinesisLogger.log(
                    LogLabel.find_id_pw,
                    PageName.reauth_step,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(PropertyKey.reauth_step to step + 1)
                )
            }
            is ValidationState.Reset -> KinesisLogger.log(
                LogLabel.find_id_pw,
                PageName.reauth_step,
                section = Section.reauth_fail_popup,
                eventName = EventName.CLICK,
                objectName = "channel_talk"
            )
        }
    }

    /**
     * Logs only labels and the event name, with no section or properties.
     */
    override fun onCreateWork() {
        KinesisLogger.log(
            LogLabel.find_id_pw,
            PageName.reauth_step,
            eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        KinesisLogger.log(
            LogLabel.find_id_pw,
            PageName.reauth_step,
            eventName = EventName.RESUME
        )
    }
}
