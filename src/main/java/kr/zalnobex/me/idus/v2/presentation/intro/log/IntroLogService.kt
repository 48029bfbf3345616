/*
 * Sends the intro screen's lifecycle logs: a VIEW event for the intro page from logOnCreate and a
 * RESUME event from onResumeCompleted, with both the create and resume flags returning true. The
 * companion's app-update click logger is static, so callers need no instance.
 */
package kr.zalnobex.me.idus.v2.presentation.intro.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent

class IntroLogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logEvent(entity: LogEvent) {
        TODO("Not yet implemented")
    }

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.intro, eventName = EventName.VIEW)
    }

    override fun onResumeCompleted() {
        KinesisLogger.log(pageName = PageName.intro, eventName = EventName.RESUME)
    }

    /** Makes the intro's log service for the screen it observes (assisted by the screen). */
    fun interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): IntroLogService
    }

    companion object {
        /**
         * The label follows isForce (force or recommend) and the object follows isUpdate (update
         * or not_now). For example, isUpdate=false with isForce=true logs a force-labelled not_now
         * click on the app_update page.
         */
        fun logAppUpdateClick(isUpdate: Boolean, isForce: Boolean) {
            KinesisLogger.log(
                logLabel = if (isForce) LogLabel.force else LogLabel.recommend,
                pageName = PageName.app_update,
                eventName = EventName.CLICK,
                objectName = (if (isUpdate) kr.zalnobex.me.idus.common.log.kinesis.model.Object.update
                else kr.zalnobex.me.idus.common.log.kinesis.model.Object.not_now).name
            )
        }
    }
}
