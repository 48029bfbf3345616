/*
 * Logs page views for the membership grade screen to Kinesis under the my_grade page. Create and
 * resume logging are both switched on, so the lifecycle-aware base class can emit a VIEW event on
 * creation and a RESUME event on each resume.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.membership.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent

class MembershipGradeLogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.my_grade, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.my_grade, eventName = EventName.RESUME)
    }

    /**
     * Ignores every event passed in, so only the two lifecycle logs are sent.
     */
    override fun logEvent(event: LogEvent) = Unit

    /**
     * Injected into MembershipGradeActivity, which passes itself as the lifecycle owner.
     */
    interface MembershipGradeLogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): MembershipGradeLogService
    }
}
