/*
 * Sends analytics records to Kinesis for the reauthentication account-check page, all under the
 * find_id_pw label and the reauth_check_user page name. Clicks arriving through logEvent are
 * mapped to an object name, while logOnCreate and logOnResume record VIEW and RESUME page events.
 * The lifecycle owner is supplied at creation time through the assisted factory, so callers build
 * instances with LogServiceFactory rather than by plain injection.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.log

import checkaccountevent.CheckAccountLogEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent

class CheckMyAccountLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    override fun logEvent(event: LogEvent) {
        // Only the two CheckAccountLogEvent click types produce a record; any other LogEvent falls
        // through the when and nothing is sent.
        when (event) {
            is CheckAccountLogEvent.FindAccountEvent -> {
                KinesisLogger.log(
                    LogLabel.find_id_pw,
                    PageName.reauth_check_user,
                    eventName = EventName.CLICK,
                    objectName = Object.find_account.name
                )
            }
            is CheckAccountLogEvent.FindEmailEvent -> {
                KinesisLogger.log(
                    LogLabel.find_id_pw,
                    PageName.reauth_check_user,
                    eventName = EventName.CLICK,
                    objectName = Object.email.name
                )
            }
        }
    }

    override fun logOnResume() {
        KinesisLogger.log(
            LogLabel.find_id_pw,
            PageName.reauth_check_user,
            eventName = EventName.RESUME,
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            LogLabel.find_id_pw,
            PageName.reauth_check_user,
            eventName = EventName.VIEW,
        )
    }

    /**
     * Dagger generates this factory; the fragment passes itself as the lifecycle owner, so each
     * fragment instance gets its own service.
     */
    @AssistedFactory
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): CheckMyAccountLogService
    }
}
