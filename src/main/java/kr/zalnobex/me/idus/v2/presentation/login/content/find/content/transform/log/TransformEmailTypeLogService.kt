/*
 * Sends analytics records to KinesisLogger for the switch_to_email page. It sends a VIEW record on
 * create, a RESUME record on resume, and a CLICK record when a SwitchToEmailClick event arrives.
 * Instances come from Dagger assisted injection through LogServiceFactory. The owning fragment is
 * supplied at creation and passed on to the lifecycle-aware base class.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import loginevent.LoginEvent
import ok.LogEvent

class TransformEmailTypeLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: TransformEmailTypeFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Fixed to true, so the base class is told that create-time logging is enabled for this
     * screen.
     */
    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logEvent(event: LogEvent) {
        // Only LoginEvent.SwitchToEmailClick is recorded, with its loginType sent as the
        // login_type string property. Every other LogEvent falls through to Unit and nothing is
        // logged.
        when (event) {
            is LoginEvent.SwitchToEmailClick -> {
                KinesisLogger.log(
                    pageName = PageName.switch_to_email,
                    eventName = EventName.CLICK,
                    objectName = Object.switch_to_email.name,
                    stringProps = mapOf(PropertyKey.login_type to event.loginType)
                )
            }
            else -> Unit
        }
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.switch_to_email,
            eventName = EventName.RESUME,
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.switch_to_email,
            eventName = EventName.VIEW,
        )
    }

    /**
     * Dagger generates this factory. The fragment is the one assisted argument, given by the
     * caller at newInstance time instead of taken from the graph.
     */
    @AssistedFactory
    interface LogServiceFactory {
        fun newInstance(lifeCycleOwner: TransformEmailTypeFragment): TransformEmailTypeLogService
    }
}
