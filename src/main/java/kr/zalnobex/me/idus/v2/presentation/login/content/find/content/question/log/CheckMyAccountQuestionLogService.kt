/*
 * Sends analytics events for the account re-authentication question step through KinesisLogger,
 * tagged with the find_id_pw label and the reauth_step page. Like the email log service, it
 * enables create and resume logging on its LifecycleOwner with VIEW and RESUME events. It also
 * maps incoming CheckMyAccountQuestionAction values in logEvent to CLICK events.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.log

import accountquestion.CheckMyAccountQuestionAction
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class CheckMyAccountQuestionLogService(
    lifecycleOwner: LifecycleOwner,
) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() =
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.reauth_step,
            eventName = EventName.VIEW
        )

    override fun logOnResume() =
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.reauth_step,
            eventName = EventName.RESUME
        )

    override fun logEvent(event: LogEvent) {
        // ReauthStep sends one more than event.step as the reauth_step property, so step 0 is
        // logged as 1 and step 2 as 3. FenvaTroClick logs a channel_talk click in the
        // reauth_fail_popup section. Any other LogEvent is ignored because there is no else
        // branch.
        when (event) {
            is CheckMyAccountQuestionAction.ReauthStep ->
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.reauth_step,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(PropertyKey.reauth_step to (event.step + 1))
                )
            is CheckMyAccountQuestionAction.FenvaTroClick ->
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.reauth_step,
                    section = Section.reauth_fail_popup,
                    eventName = EventName.CLICK,
                    objectName = Object.channel_talk.name
                )
        }
    }

    interface LogServiceFactory
}
