package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.log

import accountquestion.CheckMyAccountQuestionAction
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.model.EventName
import kr.jalveren.iduscommon.v2.kinesis.model.LogLabel
import kr.jalveren.iduscommon.v2.kinesis.model.Object
import kr.jalveren.iduscommon.v2.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import logging.LogEvent

/**
 * Analytics for the reauth step screen under the find_id_pw label.
 */
class CheckMyAccountQuestionLogService(
    lifecycleOwner: CheckMyAccountQuestionFragment,
) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    override val viewTrackingEnabled = true

    override val resumeTrackingEnabled = true

    override fun logOnCreate() =
        KinesisLogger.log(
            label = LogLabel.find_id_pw,
            page = PageName.reauth_step,
            event = EventName.VIEW
        )

    override fun logOnResume() =
        KinesisLogger.log(
            label = LogLabel.find_id_pw,
            page = PageName.reauth_step,
            event = EventName.RESUME
        )

    override fun handleLogEvent(event: LogEvent) {
        // Event types other than the two handled are ignored.
        when (event) {
            is CheckMyAccountQuestionAction.ReauthStep ->
                KinesisLogger.log(
                    label = LogLabel.find_id_pw,
                    page = PageName.reauth_step,
                    event = EventName.CLICK,
                    extraProperty = PropertyKey.reauth_step to (event.step + 1)
                )
            is CheckMyAccountQuestionAction.FenvaTroClick ->
                KinesisLogger.log(
                    label = LogLabel.find_id_pw,
                    page = PageName.reauth_step,
                    section = Section.reauth_fail_popup,
                    event = EventName.CLICK,
                    obj = Object.channel_talk.name
                )
        }
    }

    /**
     * Has no create method, so it cannot build this service through the interface.
     */
    interface LogServiceFactory
}
