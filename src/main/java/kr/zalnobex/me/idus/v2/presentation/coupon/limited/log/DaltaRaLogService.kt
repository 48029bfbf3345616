/*
 * Sends Kinesis logs for the limited coupon page and is tied to the fragment's lifecycle through
 * the base class. The resume and create flags tell the base class which lifecycle logs to run.
 * logEvent turns user action events into CLICK logs, and onLogState sends a coupon IMPRESSION
 * guarded by a flag that onResumeCompleted clears. Every position is sent one-based.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.limited.log

import jz.DaltaRaAction
import jz.DaltaRaViewEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaFragment
import ok.LogEvent
import ok.LogState

class DaltaRaLogService(
    lifecycleOwner: DaltaRaFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Set once an impression has been sent, which blocks further impressions until
     * onResumeCompleted clears it.
     */
    private var impressionLogged: Boolean = false

    /**
     * Flags read by the base class: resume logging is on and create logging is off.
     */
    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean
        = false

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.limited_coupon,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.limited_coupon,
            eventName = EventName.RESUME
        )
    }

    /**
     * Re-arms the impression guard, so the next Shown state after this call is logged again.
     */
    override fun onResumeCompleted() {
        impressionLogged = false
    }

    /**
     * Events that match no branch are dropped silently. Every position is shifted by one, so
     * position 0 is logged as 1.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is DaltaRaAction.MyCouponClick -> {
                KinesisLogger.log(
                    pageName = PageName.limited_coupon,
                    eventName = EventName.CLICK,
                    objectName = Object.my_coupon.name
                )
            }
            is DaltaRaAction.CouponDownloadClick -> {
                // Download clicks and plain coupon clicks both go through logCouponClick, so the
                // two produce identical look_around logs.
                logCouponClick(event.position, event.couponId, event.artistUuid)
            }
            is DaltaRaAction.NotificationAllowClick -> {
                KinesisLogger.log(
                    pageName = PageName.limited_coupon,
                    eventName = EventName.CLICK,
                    objectName = Object.allow_notification.name
                )
            }
            is DaltaRaAction.ProductClick -> {
                // Product clicks send both the unit position and the item position, each shifted
                // by one. For example, unit 0 and item 2 become 1 and 3.
                KinesisLogger.log(
                    pageName = PageName.limited_coupon,
                    section = Section.coupon,
                    eventName = EventName.CLICK,
                    objectName = event.productId,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.coupon_id to event.couponId),
                    numberProps = mapOf(PropertyKey.unit_position to event.unitPosition + 1, PropertyKey.position to event.position + 1)
                )
            }
            is DaltaRaAction.ArtistHomeClick -> {
                // Here the event's position fills unit_position, and no item position is sent.
                KinesisLogger.log(
                    pageName = PageName.limited_coupon,
                    section = Section.coupon,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to event.artistUuid, PropertyKey.coupon_id to event.couponId),
                    numberProps = mapOf(PropertyKey.unit_position to event.position + 1)
                )
            }
            is DaltaRaAction.CouponClick -> {
                logCouponClick(event.position, event.couponId, event.artistUuid)
            }
        }
    }

    override fun onLogState(state: LogState) {
        if (state is DaltaRaViewEvent.Shown) {
            // Only the first Shown state after a reset is logged. Later ones are dropped until the
            // flag is cleared, even if they carry a different couponId.
            val targetId = state.couponId
            // The impression is sent once until the flag is reset
            if (impressionLogged) return
            impressionLogged = true
            KinesisLogger.log(
                pageName = PageName.limited_coupon,
                section = Section.idus_coupon,
                eventName = EventName.IMPRESSION,
                objectName = targetId,
                objectType = ObjectType.coupon_id
            )
        }
    }

    /** Builds the log service for the limited coupon screen. */
    interface Factory {
        fun create(lifecycleOwner: DaltaRaFragment): DaltaRaLogService
    }

    companion object {
        /**
         * Kept in the companion so it needs no instance. It logs the coupon id and artist uuid
         * under the coupon section, and position 2 is sent as unit_position 3.
         */
        fun logCouponClick(position: Int, couponId: String, artistUuid: String) {
            KinesisLogger.log(
                pageName = PageName.limited_coupon,
                section = Section.coupon,
                eventName = EventName.CLICK,
                objectName = Object.look_around.name,
                stringProps = mapOf(PropertyKey.coupon_id to couponId, PropertyKey.artist_uuid to artistUuid),
                numberProps = mapOf(PropertyKey.unit_position to position + 1)
            )
        }
    }
}
