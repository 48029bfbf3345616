/*
 * Sends Kinesis analytics for the VIP join page, with the lifecycle-aware base class deciding when
 * the create and resume hooks run. Creation logs a VIEW and resume logs a RESUME, both switched on
 * by the enabled overrides returning true. A join-policy click event from the UI becomes a CLICK
 * on the vip_join object. The deeplink URI fixed at construction is attached as deeplink_uri to
 * each of these three logs when it is non-null and left out otherwise.
 */
package kr.zalnobex.me.idus.v2.membership.log

import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import logging.LogEvent
import membershipevents.MembershipEvent

class MembershipJoinLogService(
    lifecycleOwner: LifecycleOwner,
    private val deeplinkUri: String?,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun logOnCreate() {
        logView(deeplinkUri = deeplinkUri)
    }

    override fun logOnResume() {
        logResume(deeplinkUri = deeplinkUri)
    }

    override fun isCreateLogEnabled() = true

    override fun isResumeLogEnabled() = true

    /**
     * Only MembershipEvent.JoinPolicy is logged and every other event is dropped. For example,
     * policyId "p1" with no deeplink sends {policy_id: "p1"}, and with a deeplink it sends both
     * keys.
     */
    override fun logEvent(logEvent: LogEvent) {
        when (logEvent) {
            is MembershipEvent.JoinPolicy -> {
                KinesisLogger.log(
                    pageName = PageName.vip_join,
                    eventName = EventName.CLICK,
                    objectName = Object.vip_join.name,
                    stringProps = mutableMapOf<PropertyKey, String?>(PropertyKey.policy_id to logEvent.policyId).apply {
                        deeplinkUri?.let {
                            put(PropertyKey.deeplink_uri, it)
                        }
                    }
                )
            }

            else -> Unit
        }
    }

    /**
     * With a null deeplinkUri the whole stringProps argument is null rather than an empty map, and
     * logResume below does the same.
     */
    private fun logView(deeplinkUri: String?) = KinesisLogger.log(
        pageName = PageName.vip_join,
        eventName = EventName.VIEW,
        stringProps = deeplinkUri?.let {
            mapOf(PropertyKey.deeplink_uri to it)
        }
    )

    private fun logResume(deeplinkUri: String?) = KinesisLogger.log(
        pageName = PageName.vip_join,
        eventName = EventName.RESUME,
        stringProps = deeplinkUri?.let {
            mapOf(PropertyKey.deeplink_uri to it)
        }
    )

    interface LogServiceFactory {
        /** The log service of the join screen [lifecycleOwner], opened with [deeplinkUri] (null when not by a link). */
        fun create(lifecycleOwner: LifecycleOwner, deeplinkUri: String?): MembershipJoinLogService =
            MembershipJoinLogService(lifecycleOwner, deeplinkUri)
    }
}
