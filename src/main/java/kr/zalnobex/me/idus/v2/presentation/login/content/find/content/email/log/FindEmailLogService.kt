/*
 * Sends analytics events for the find-account-by-email screen through KinesisLogger, all tagged
 * with the find_id_pw label and the find_account_by_email page. It extends
 * AbsLifeCycleAwareLogService with the screen as its LifecycleOwner, turns on both the create and
 * resume logs, and supplies a VIEW and a RESUME event for them. Screen actions arriving as
 * LogEvent values are mapped in logEvent to CLICK events named after the tapped object. Instances
 * come from the nested factory, so the owner is bound at creation.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.email.log

import findemail.FindEmailAction
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class FindEmailLogService(
    lifecycleOwner: LifecycleOwner,
) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() =
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_account_by_email,
            eventName = EventName.VIEW
        )

    override fun logOnResume() =
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_account_by_email,
            eventName = EventName.RESUME
        )

    override fun logEvent(event: LogEvent) {
        // Only the two FindEmailAction clicks are matched; with no else branch, any other LogEvent
        // passes through without logging anything.
        when (event) {
            is FindEmailAction.SendLoginLinkClick ->
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_account_by_email,
                    eventName = EventName.CLICK,
                    objectName = Object.send_login_link.name
                )
            is FindEmailAction.SupportClick ->
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_account_by_email,
                    eventName = EventName.CLICK,
                    objectName = Object.find_account_support.name
                )
        }
    }

    /**
     * Takes the screen as a LifecycleOwner (FindEmailFragment passes itself).
     */
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): FindEmailLogService
    }
}
