/*
 * Lifecycle-aware log service that turns off create and resume logging and drops every event
 * passed to logEvent, so it never logs anything.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.log

import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent

class PurchaseOptionLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isCreateLogEnabled() = false
    override fun isResumeLogEnabled() = false

    override fun logEvent(event: LogEvent) {
    }

    interface Factory
}
