/*
 * Sends page and click analytics for the find ID/password screen, all under the find_id_pw label
 * and page name. The lifecycle base class is given the owner at construction and is told that
 * create and resume logging are enabled. Creation maps to a VIEW event and resume to a RESUME
 * event. logEvent turns three event types into CLICK events that differ only in object name.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner

import ok.LogEvent

import sc0.FindIdPasswordEvent

class FindIdPasswordLogService : AbsLifeCycleAwareLogService {
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * The lifecycle owner is passed straight to the base class; the fragment passes itself.
     */
    constructor(lifecycleOwner: LifecycleOwner) : super(lifecycleOwner)

    override fun onResumeCompleted() {
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_id_pw,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            logLabel = LogLabel.find_id_pw,
            pageName = PageName.find_id_pw,
            eventName = EventName.VIEW
        )
    }

    override fun logEvent(event: LogEvent) {
        // Used as a statement with no else branch, so any LogEvent other than these three is
        // ignored and logs nothing.
        when (event) {
            is FindIdPasswordEvent.PhoneNumber -> {
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_id_pw,
                    eventName = EventName.CLICK,
                    objectName = Object.phone_number.name
                )
            }
            is FindIdPasswordEvent.Email -> {
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_id_pw,
                    eventName = EventName.CLICK,
                    objectName = Object.email.name
                )
            }
            is FindIdPasswordEvent.FindAccountSupport -> {
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_id_pw,
                    eventName = EventName.CLICK,
                    objectName = Object.find_account_support.name
                )
            }
        }
    }

    /**
     * Empty interface; the fragment injects an instance of it only to check that injection
     * happened before the log service is built.
     */
    interface LogTarget
}
