/*
 * Turns coupon-screen UI events and lifecycle steps into analytics calls. onEvent maps each
 * handled event type to one logEvent call on the coupon page with a CLICK event name, and ignores
 * any other type. onCreateWork logs VIEW and onResumeWork logs RESUME. Factory lets callers obtain
 * a logger for a lifecycle owner they supply.
 */
package app.selvaria

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import coupon.state.CouponEvent as CouponStateEvent
import app.coupon.model.CouponEvent
import app.logging2.BaseLogObserver
import base.UiEvent
import kr.zalnobex.me.idus.api.model.coupon.CouponFilterType
import kr.zalnobex.me.idus.api.model.coupon.CouponLinkType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import showroom.ShowroomCouponAction

class CouponLogger(
    lifecycleOwner: LifecycleOwner
) : BaseLogObserver(lifecycleOwner) {
    override val isHeaderVisible: Boolean = true
    val trackEnabled: Boolean = true

    /**
     * Builds a logger bound to the given lifecycle owner.
     */
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): CouponLogger
    }

    override fun onEvent(uiEvent: UiEvent) {
        when(uiEvent) {
            is CouponStateEvent.ReloadRequest-> {
                // A reload request is logged as a plain showroom_coupon click, without label or
                // section.
                logEvent(pageName = PageName.coupon, eventName = EventName.CLICK, eventValue = "showroom_coupon")
            }
            is ShowroomCouponAction.DownloadAll -> {
                // The three showroom coupon actions share label, bottomsheet section and CLICK;
                // only value and object type differ.
                logEvent(logLabel = LogLabel.showroom_coupon, pageName = PageName.coupon, section = Section.bottomsheet, eventName = EventName.CLICK,
                    eventValue = "download_all")
            }
            is ShowroomCouponAction.ShowroomSelected->{
                // Value is the chosen showroom's id as text.
                logEvent(logLabel = LogLabel.showroom_coupon, pageName = PageName.coupon, section = Section.bottomsheet, eventName = EventName.CLICK,
                    eventValue = uiEvent.item.showroom.showroomId.toString(), objectType = ObjectType.showroom_id)
            }
            is ShowroomCouponAction.CouponSelected->{
                // Value is the chosen coupon's id as text.
                logEvent(logLabel = LogLabel.showroom_coupon, pageName = PageName.coupon, section = Section.bottomsheet, eventName = EventName.CLICK,
                    eventValue = uiEvent.item.coupon.couponId.toString(), objectType = ObjectType.coupon_id)
            }
            is CouponEvent.CouponDetailEvent -> {
                // A GIFT link logs gift_shop; any other link type, or a null link, logs
                // coupon_moreitems.
                logEvent(pageName = PageName.coupon, eventName = EventName.CLICK, eventValue = uiEvent.coupon.run {
                    if (link?.type == CouponLinkType.GIFT) "gift_shop" else "coupon_moreitems"
                }, stringProps = mapOf(
                    PropertyKey.position to uiEvent.coupon.couponId + 1,
                    PropertyKey.coupon_id to uiEvent.coupon.data.id
                ))
            }
            is CouponEvent.CouponCountEvent -> {
                logEvent(pageName = PageName.coupon, eventValue = "coupon_send", eventName = EventName.CLICK, stringProps = mapOf(
                    PropertyKey.position to uiEvent.discountValue + 1,
                    PropertyKey.coupon_id to uiEvent.discountValue
                ))
            }
            is CouponStateEvent.FilterChange ->{
                // ALL and a null filter both log an empty value; any other filter logs its enum
                // name.
                logEvent(pageName = PageName.coupon, eventName = EventName.CLICK, eventValue = uiEvent.couponFilterType?.run {
                    if(this == CouponFilterType.ALL) "" else name
                } ?: "", objectType = ObjectType.quick_filter)
            }
            is CouponStateEvent.SortChange ->{
                // The sort type is logged by its enum name.
                logEvent(pageName = PageName.coupon, eventName = EventName.CLICK, eventValue = uiEvent.couponSortType.name, objectType = ObjectType.sort_type)
            }

        }
    }

    override fun onCreateWork() {
        // Screen view, logged when the create work runs.
        logEvent(pageName = PageName.coupon, eventName = EventName.VIEW)
    }

    /**
     * Logged again on every resume work call.
     */
    override fun onResumeWork() {
        logEvent(pageName = PageName.coupon, eventName = EventName.RESUME)
    }
}
