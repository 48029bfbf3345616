/*
 * Ties option-selector logging to a LifecycleOwner through AbsLifeCycleAwareLogService and keeps
 * the page name, product UUID, buy-now flag and referrer it was built with. Both lifecycle flag
 * overrides return false, and logEvent ignores every event passed to it.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.log

import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent

class OptionSelectorLogService(
  private val pageName: PageName,
  private val productUuid: String,
  private val isBuyNow: Boolean,
  private val referrer: String?,
  lifecycleOwner: LifecycleOwner,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

  override fun isCreateLogEnabled(): Boolean = false

  override fun isResumeLogEnabled(): Boolean = false

  override fun logEvent(event: LogEvent) { /* no-ops */ }

  interface Callback
}
