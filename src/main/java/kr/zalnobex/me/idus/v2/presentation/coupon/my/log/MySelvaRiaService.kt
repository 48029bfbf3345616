/*
 * Turns the coupon screen's click events into Kinesis log records, and also logs a VIEW on create
 * and a RESUME on resume. The fragment passes itself as the lifecycle owner to the base class.
 * Each event that reaches logEvent is matched by type to one KinesisLogger.log call, which carries
 * the page, an optional section and label, the event name and the clicked object.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.my.log

import couponitem.CouponItemAction
import event.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponLinkType
import kr.zalnobex.me.idus.v2.presentation.coupon.my.view.MyCouponFragment
import mycoupon.MyCouponLogEvent
import showroomcoupon.ShowroomCouponAction

/**
 * Takes the MyCouponFragment as its lifecycle owner; the fragment builds one instance and hands it
 * to its view model.
 */
class MySelvaRiaService(lifecycleOwner: MyCouponFragment) :
	AbsLifeCycleAwareLogService(lifecycleOwner) {
	/**
	 * Both flags return true, so this class switches off neither create nor resume logging.
	 */
	override fun isCreateLogEnabled(): Boolean = true

	override fun isResumeLogEnabled(): Boolean = true

	/**
	 * Declares no members; the fragment injects an implementation of it.
	 */
	interface LogServiceFactory

	override fun logEvent(event: LogEvent) {
		// Event types not matched here fall through and log nothing. Bottom-sheet showroom events
		// carry the showroom_coupon label and log the clicked showroom or coupon id as the object,
		// with the matching id type. For MoreItemsClick the object is gift_shop when the link type
		// is GIFT and coupon_moreitems otherwise. Both item clicks log position plus one, so the
		// item at position 0 is logged as 1.
		when (event) {
			is MyCouponLogEvent.GuideBannerClick ->
				KinesisLogger.log(
					pageName = PageName.coupon,
					section = Section.mid_banner,
					eventName = EventName.CLICK,
					objectName = Object.guide_banner.name,
					stringProps = mapOf(PropertyKey.deeplink_uri to event.entity)
				)

			is MyCouponLogEvent.ShowroomCouponClick ->
				KinesisLogger.log(
					pageName = PageName.coupon,
					eventName = EventName.CLICK,
					objectName = Object.showroom_coupon.name
				)

			is ShowroomCouponAction.DownloadAll ->
				KinesisLogger.log(
					logLabel = LogLabel.showroom_coupon,
					pageName = PageName.coupon,
					section = Section.bottomsheet,
					eventName = EventName.CLICK,
					objectName = Object.download_all.name
				)

			is ShowroomCouponAction.ShowroomClick ->
				KinesisLogger.log(
					logLabel = LogLabel.showroom_coupon,
					pageName = PageName.coupon,
					section = Section.bottomsheet,
					eventName = EventName.CLICK,
					objectName = event.entity.showroom.id.toString(),
					objectType = ObjectType.showroom_id
				)

			is ShowroomCouponAction.CouponClick ->
				KinesisLogger.log(
					logLabel = LogLabel.showroom_coupon,
					pageName = PageName.coupon,
					section = Section.bottomsheet,
					eventName = EventName.CLICK,
					objectName = event.entity.coupon.id.toString(),
					objectType = ObjectType.coupon_id
				)

			is CouponItemAction.MoreItemsClick ->
				KinesisLogger.log(
					pageName = PageName.coupon,
					eventName = EventName.CLICK,
					objectName = (if (event.entity.link.type == CouponLinkType.GIFT) Object.gift_shop else Object.coupon_moreitems).name,
					stringProps = mapOf(
						PropertyKey.position to event.entity.position + 1,
						PropertyKey.coupon_id to event.entity.coupon.id
					)
				)

			is CouponItemAction.SendClick ->
				KinesisLogger.log(
					pageName = PageName.coupon,
					eventName = EventName.CLICK,
					objectName = Object.coupon_send.name,
					stringProps = mapOf(
						PropertyKey.position to event.position + 1,
						PropertyKey.coupon_id to event.couponId
					)
				)
		}
	}

	/**
	 * Logs a RESUME record for the coupon page, with no section or object.
	 */
	override fun logOnResume() {
		KinesisLogger.log(
			pageName = PageName.coupon,
			eventName = EventName.RESUME
		)
	}

	/**
	 * Logs a VIEW event, not a CREATE event, for the coupon page.
	 */
	override fun logOnCreate() {
		KinesisLogger.log(
			pageName = PageName.coupon,
			eventName = EventName.VIEW
		)
	}
}
