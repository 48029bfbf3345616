/*
 * Sends the dormant_account page's analytics events through KinesisLogger, tied to a lifecycle
 * owner through its base class. Creation sends a VIEW event and resume sends a RESUME event. A
 * ReactivateClick log event sends a CLICK event and trackReactivateComplete sends a BG event. Both
 * of these carry the login type taken from accountInfo, which must be set beforehand to be
 * included.
 */
package kr.zalnobex.me.idus.v2.presentation.account.log

import accountmodel.AccountInfo
import accountrecovery.AccountRecoveryLogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import logintype.getLoginTypeName

class AccountRecoveryLogService(lifecycleOwner: LifecycleOwner) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both switches always return true; logOnCreate and logOnResume below supply the matching
     * events.
     */
    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Read whenever a click or completion event is sent; while it is null, login_type gets
     * whatever getLoginTypeName returns for a null login type.
     */
    var accountInfo: AccountInfo? = null

    override fun logEvent(event: LogEvent) {
        // Only ReactivateClick is logged; every other LogEvent is dropped.
        when (event) {
            is AccountRecoveryLogEvent.ReactivateClick -> {
                KinesisLogger.sendEvent(
                    pageName = PageName.dormant_account,
                    eventName = EventName.CLICK,
                    objectName = Object.reactivate.name,
                    stringProps = mutableMapOf(
                        PropertyKey.login_type to accountInfo?.loginType.getLoginTypeName()
                    )
                )
            }
            else -> return
        }
    }

    override fun logOnResume() {
        KinesisLogger.sendEvent(
            pageName = PageName.dormant_account,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.sendEvent(
            pageName = PageName.dormant_account,
            eventName = EventName.VIEW
        )
    }

    /**
     * Sent under the BG event name, unlike the user's CLICK, with the same login_type property.
     */
    fun trackReactivateComplete() {
        KinesisLogger.sendEvent(
            pageName = PageName.dormant_account,
            eventName = EventName.BG,
            objectName = Object.reactivate_complete.name,
            stringProps = mutableMapOf(
                PropertyKey.login_type to accountInfo?.loginType.getLoginTypeName()
            )
        )
    }

    interface LogServiceFactory
}
