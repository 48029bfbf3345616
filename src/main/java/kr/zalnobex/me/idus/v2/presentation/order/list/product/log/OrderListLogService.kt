/*
 * Sends analytics events for the order list page while tied to the fragment's lifecycle. The init
 * step builds an impression template for the repurchase list section and hands it, with the
 * lifecycle, to a list impression logger. logEvent maps each recognised event type to one
 * KinesisLogger.send call, and the tab click sends three. searchWord and orderYear are plain
 * mutable fields that callers must set before click, tab or background events fire, because those
 * events attach their current values. The create and resume hooks send bare VIEW and RESUME
 * events.
 */
package kr.zalnobex.me.idus.v2.presentation.order.list.product.log

import androidx.lifecycle.s0_2
import analytics.KinesisEvent as KinesisLog
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.kinesis.model.ServiceType
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.order.list.product.view.OrderListFragment
import logging.LogEvent
import logutil.LogValues
import orderlistlog.OrderListEvent
import orderlistlog.RepurchaseFavoriteClick
import orderlistlog.RepurchaseProductClick
import outline.KinesisLogOutline

class OrderListLogService(
	lifecycleOwner: OrderListFragment
) : AbsLifeCycleAwareLogService<OrderListFragment>(lifecycleOwner) {

	/**
	 * Both flags are constant true, so isCreateLogEnabled (which returns impressionEnabled) and
	 * isResumeLogEnabled always report true.
	 */
	private val impressionEnabled = true
	private val lifecycleEnabled = true
	private val impressionLogger: ListImpressionLogger

	/**
	 * Both default to empty strings and are sent as they are if callers never set them.
	 */
	var searchWord: String = ""
	var orderYear: String = ""

	init {
		val lifecycle = lifecycleOwner.lifecycle

		// The builder comes from s0_2.d with the fragment lifecycle. It is then given the
		// order_list page and the repurchase_list section before being combined with the
		// IMPRESSION event.
		val builder: KinesisLog.Builder = s0_2.d(lifecycle, "lifecycleOwner.lifecycle")
		builder.pageName(PageName.order_list)
		builder.section = Section.repurchase_list
		val eventData: KinesisLog = KinesisLogOutline.withEvent(builder, EventName.IMPRESSION, builder)

		impressionLogger = ListImpressionLogger(lifecycle, eventData)
	}

	override fun logEvent(event: LogEvent) {
		// There is no else branch, so any other LogEvent is silently ignored.
		when (event) {
			is OrderListEvent.OrderItem.Click -> {
				KinesisLogger.send(
					pageName = PageName.order_list,
					eventName = EventName.CLICK,
					objectName = event.orderUuid,
					objectType = ObjectType.order_uuid,
					stringProps = mapOf(
						PropertyKey.search_word to searchWord,
						PropertyKey.order_year to orderYear
					)
				)
			}
			is OrderListEvent.Resumed -> {
				logOnResume()
			}
			is OrderListEvent.ProductTabClick -> {
				// A product tab click sends CLICK with service_type product, then replays VIEW and
				// RESUME in that order. Switching to the tab is logged as if the page were freshly
				// created and resumed.
				KinesisLogger.send(
					pageName = PageName.order_list,
					eventName = EventName.CLICK,
					stringProps = mapOf(
						PropertyKey.service_type to ServiceType.product.name,
						PropertyKey.search_word to searchWord,
						PropertyKey.order_year to orderYear
					)
				)
				logOnCreate()
				logOnResume()
			}
			is RepurchaseProductClick -> {
				val product = event.product
				// Positions are one-based: a product at index 0 is logged as position 1.
				KinesisLogger.send(
					pageName = PageName.order_list,
					section = Section.repurchase_list,
					eventName = EventName.CLICK,
					objectName = product.productUuid,
					objectType = ObjectType.product_uuid,
					stringProps = mapOf(PropertyKey.product_log_detail to product.logDetail),
					numberProps = mapOf(
						PropertyKey.position to product.index + 1,
						PropertyKey.order_count to product.orderCount
					)
				)
			}
			is RepurchaseFavoriteClick -> {
				// The object name is the fixed add_to_favorite name. The product is identified
				// through the product_uuid property instead of objectName.
				val objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.add_to_favorite.name
				val product = event.product
				KinesisLogger.send(
					pageName = PageName.order_list,
					section = Section.repurchase_list,
					eventName = EventName.CLICK,
					objectName = objectName,
					stringProps = mapOf(
						PropertyKey.product_uuid to product.productUuid,
						PropertyKey.action to LogValues.toAction(product.favoriteState.isFavorite),
						PropertyKey.product_log_detail to product.logDetail
					),
					numberProps = mapOf(
						PropertyKey.position to product.index + 1,
						PropertyKey.order_count to product.orderCount
					)
				)
			}
		}
	}

	/**
	 * Sends a BG event carrying the current search filters. It is never called from inside this
	 * class, so callers decide when it fires.
	 */
	fun logBackground() {
		KinesisLogger.send(
			pageName = PageName.order_list,
			eventName = EventName.BG,
			stringProps = mapOf(
				PropertyKey.search_word to searchWord,
				PropertyKey.order_year to orderYear
			)
		)
	}

	override fun isResumeLogEnabled(): Boolean = lifecycleEnabled

	override fun isCreateLogEnabled(): Boolean = impressionEnabled

	override fun logOnResume() {
		// Unlike click events, RESUME and VIEW carry only the page and event name, with no search
		// word or year.
		KinesisLogger.send(
			pageName = PageName.order_list,
			eventName = EventName.RESUME
		)
	}

	override fun logOnCreate() {
		KinesisLogger.send(
			pageName = PageName.order_list,
			eventName = EventName.VIEW
		)
	}

	interface Factory
}
