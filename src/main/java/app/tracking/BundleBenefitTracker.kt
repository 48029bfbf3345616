/*
 * Logs analytics for the bundle-benefit page: a view event on create, a resume event on resume,
 * and click events for product taps and favourite toggles. Every event carries the page name
 * bundle_benefit and the benefitId given at construction. The lifecycle hooks come from
 * BaseLogObserver, and UI events arrive through onEvent. The lazy pageLogger builds an impression
 * logger bound to the owner's lifecycle. The companion's toProductLogJson turns list items into
 * JSON rows with the same product fields that click events send.
 */
package app.tracking

import androidx.lifecycle.LifecycleOwner

import app.event.UiEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import wrapper.ViewTypeWrapper

import analytics.KinesisEvent
import analytics.logEvent

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

import org.json.JSONObject

/**
 * The referrer name is copied into referrerPage and sent with view and resume events. benefitId
 * stays public because SwitchSupplier case 0 reads it to build an identical impression logger.
 */
internal class BundleBenefitTracker(lifecycleOwner: LifecycleOwner, referrerPageName: String, val benefitId: Long) : BaseLogObserver(lifecycleOwner) {
	/**
	 * The logger is created on first access, so owner.lifecycle must be usable by then. The base
	 * event is preset with page name, the IMPRESSION event name and the benefit id.
	 */
	val pageLogger: RecyclerImpressionTracker by lazy {
		RecyclerImpressionTracker(
			owner.lifecycle,
			KinesisEvent(KinesisEvent.Builder().apply {
				setPageName(PageName.bundle_benefit)
				setEventName(EventName.IMPRESSION)
				put(PropertyKey.bundle_benefit_id, this@BundleBenefitTracker.benefitId)
			})
		)
	}
	private val referrerPage: String = referrerPageName
	override fun isResumeTracked(): Boolean = true
	override fun isViewTracked(): Boolean = true
	/**
	 * Only ShowDetails and ItemSelected are logged; any other UiEvent is silently ignored.
	 */
	override fun onEvent(event: UiEvent) {
		if (event is ProductEvent.ShowDetails) {
			val productItemState = (event as ProductEvent.ShowDetails).item
			// A product tap is logged against the product's uuid. The position is shifted by one,
			// so an item at position 0 is logged as 1.
			logEvent(
				pageName = PageName.bundle_benefit,
				eventName = EventName.CLICK,
				objectName = (productItemState.productResponse.uuid),
				objectType = ObjectType.product_uuid,
				stringProps = mapOf(
					PropertyKey.product_log_detail to
					(productItemState.productResponse.logProperty)
				),
				numberProps = mapOf(
					PropertyKey.bundle_benefit_id to benefitId,
					PropertyKey.position to productItemState.position+1
					)
			)
		} else if (event is ProductEvent.ItemSelected) {
			val productItemState = (event as ProductEvent.ItemSelected).item
			val str =
				if (!productItemState.isSelectedObservable.get()) "on" else "off"
			val collections =
				mapOf(
					PropertyKey.product_uuid to productItemState.productResponse.uuid,
					PropertyKey.artist_uuid to productItemState.artistUuid,
					PropertyKey.action to str,
					PropertyKey.product_log_detail to (productItemState.productResponse.logProperty)
				)
			// A favourite toggle is logged under the fixed object name add_to_favorite rather than
			// a product uuid, so the product and artist uuids travel in the string properties.
			logEvent(
				pageName = PageName.bundle_benefit,
				eventName = EventName.CLICK,
				objectName = "add_to_favorite",
				stringProps = collections,
				numberProps = mapOf(
					PropertyKey.bundle_benefit_id to benefitId,
					PropertyKey.position to (productItemState.position + 1)
					)
			)
		}
	}

	override fun onResumeWork() {
		logEvent(
			pageName = PageName.bundle_benefit,
			eventName = EventName.RESUME,
			stringProps = mapOf(PropertyKey.referrer_page to referrerPage),
			numberProps = mapOf(
				PropertyKey.bundle_benefit_id to benefitId)
		)
	}

	override fun onCreateWork() {
		logEvent(
			pageName = PageName.bundle_benefit,
			eventName = EventName.VIEW,
			stringProps = mapOf(PropertyKey.referrer_page to referrerPage),
			numberProps = mapOf(
				PropertyKey.bundle_benefit_id to benefitId)
		)
	}

	companion object {
		/**
		 * Each row reads the wrapper's source and writes product_uuid, position + 1 and
		 * product_log_detail under raw string keys. Rows keep input order, and an empty list
		 * yields an empty result.
		 */
		fun toProductLogJson(diff: ArrayList<ViewTypeWrapper>): ArrayList<JSONObject> {
			val productLogInfoList = ArrayList<JSONObject>(diff.size)
			val iterator = diff.iterator()
			while (iterator.hasNext()) {
				val productItemState = iterator.next().source
				productLogInfoList.add(JSONObject().apply {
					put("product_uuid", productItemState.productResponse.uuid)
					put("position", productItemState.position + 1)
					put("product_log_detail", productItemState.productResponse.logProperty)
					})
				}
			return productLogInfoList
		}
	}

	/**
	 * Builds a tracker from a lifecycle owner, a referrer page name and the benefit id.
	 */
	interface Factory {
		fun create(lifecycleOwner: LifecycleOwner, referrerPageName: String, id: Long): BundleBenefitTracker
	}
}
