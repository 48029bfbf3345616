/*
 * Turns order-list UI and base events into analytics calls through logEvent, all under
 * PageName.order_list. The onEvent dispatch covers item clicks, service switches, banners,
 * delivery tracking and recommended products. onBaseEvent logs banner impressions. The lifecycle
 * hooks log view and resume events. Most click events carry the current searchWord and orderYear.
 * Two flags keep each banner impression to one log until onPause resets them.
 */
package orderlog

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.result5.BaseEvent
import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import app.analytics.AnalyticsEvent
import orderevent.OrderEvents
import org.json.JSONArray
import org.json.JSONObject
import user.session.UserSession

class OrderListTracker(owner: x_2) :
	BaseLogObserver(owner) {

	interface Factory {
		fun create(owner: x_2): OrderListTracker
	}

	val user: Lazy<UserInfo?> = lazy { UserSession.loadUserInfo(UserSession.instance ?: UserSession()) }

	/**
	 * Set when the matching impression is logged and cleared in onPause, so each banner impression
	 * is logged at most once per pause cycle.
	 */
	var dplusBannerLogged = false
	var repurchaseBannerLogged = false

	/**
	 * Read at log time and attached as search_word and order_year. They are not assigned here, so
	 * callers must update them to keep later events accurate.
	 */
	var searchWord = ""
	var orderYear = ""

	override fun onEvent(event: UiEvent) {
		when (event) {
			is OrderEvents.OrderItem -> {
				// OrderItem subclasses not matched below fall into the empty else and are not
				// logged.
				when (event) {
					is OrderEvents.OrderItem.OrderSelected -> {
						logOrderClick(event.orderUuid)
					}

					is OrderEvents.OrderItem.OrderDetailSelected -> {
						logOrderClick(event.orderUuid)
					}

					is OrderEvents.OrderItem.CouponSelected -> {
						logEvent(
							pageName = PageName.order_list,
							eventName = EventName.CLICK,
							objectName = event.couponOrderId.toString(),
							objectType = ObjectType.coupon_order_id,
							stringProps = mapOf(
								PropertyKey.search_word to searchWord,
								PropertyKey.order_year to orderYear
							)
						)
					}

					is OrderEvents.OrderItem.ArtistHomeSelected -> {
						logEvent(
							pageName = PageName.order_list,
							eventName = EventName.CLICK,
							objectName = "artist_home",
							stringProps = mapOf(
								PropertyKey.artist_uuid to event.artistUuid,
								PropertyKey.order_uuid to event.orderUuid,
								PropertyKey.order_num to event.orderNum,
								PropertyKey.search_word to searchWord,
								PropertyKey.order_year to orderYear,
							),
						)
					}

					is OrderEvents.OrderItem.ProductSelected -> {
						logEvent(
							pageName = PageName.order_list,
							eventName = EventName.CLICK,
							objectName = event.productUuid,
							objectType = ObjectType.product_uuid,
							stringProps = mapOf(
								PropertyKey.order_uuid to event.orderUuid,
								PropertyKey.order_num to event.orderNum,
								PropertyKey.search_word to searchWord,
								PropertyKey.order_year to orderYear,
							),
						)
					}

					is OrderEvents.OrderItem.OrderNumberSelected -> {
						logEvent(
							pageName = PageName.order_list,
							eventName = EventName.CLICK,
							objectName = event.orderNum,
							objectType = ObjectType.order_num,
						)
					}

					else -> {}
				}
			}

			is OrderEvents.ResumeRequested -> {
				onResumeWork()
			}

			is OrderEvents.ProductServiceSelected -> {
				logEvent(
					pageName = PageName.order_list,
					eventName = EventName.CLICK,
					stringProps = mapOf(
						PropertyKey.service_type to "product",
						PropertyKey.search_word to searchWord,
						PropertyKey.order_year to orderYear
					)
				)
				// After the service-type click is logged, this logs a VIEW and then a RESUME, in
				// that order.
				onCreateWork()
				onResumeWork()
			}

			is OrderEvents.RepurchaseBannerClicked -> {
				logEvent(
					pageName = PageName.order_list,
					section = Section.repurchase_list,
					eventName = EventName.CLICK,
					objectName = "banner"
				)
			}

			is OrderEvents.DplusBannerClicked -> {
				logEvent(
					pageName = PageName.order_list,
					eventName = EventName.CLICK,
					objectName = "dplus_join_banner"
				)
			}

			is OrderEvents.VirtualAccountEvent -> {
				logEvent(
					pageName = PageName.order_list,
					eventName = EventName.CLICK,
					objectName = event.orderNum,
					objectType = ObjectType.order_num
				)
			}

			is OrderEvents.DeliveryTrackingClicked -> {
				logEvent(
					pageName = PageName.order_list,
					eventName = EventName.CLICK,
					objectName = "delivery_tracking",
					stringProps = mapOf(
						PropertyKey.order_num to event.orderNum,
						PropertyKey.order_uuid to event.orderUuid,
						PropertyKey.search_word to searchWord,
						PropertyKey.order_year to orderYear
					)
				)
			}

			is OrderEvents.Recommend -> {
				when (event) {
					is OrderEvents.Recommend.ProductClicked -> {
						event.product.run {
							// Built only when adType is non-null: a one-element array holding an
							// object with that ad_type. Otherwise aiTypes is passed as null.
							val aiTypes = if (adType == null) null else JSONArray().apply {
								put(JSONObject().apply {
									put("ad_type", adType)
								})
							}
							logEvent(
								pageName = PageName.order_list,
								eventName = EventName.CLICK,
								sectionName = Section.ad_order_based_recommend,
								objectName = productUuid,
								objectType = ObjectType.product_uuid,
								aiTypes = aiTypes,
								properties = mapOf(
									PropertyKey.artist_id to artistId,
									PropertyKey.product_log_detail to logDetail,
									PropertyKey.ad_type to adType
								),
								additionalProperties = mutableMapOf(
									PropertyKey.position to position + 1,
								)
							)
						}
					}

					is OrderEvents.Recommend.FavoriteClicked -> {
						event.product.run {
							// Creates a session and stores it as the shared instance when none
							// exists yet, before the user is looked up.
							val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
							val userUuid = UserSession.loadUserInfo(session)?.uuid

							// Guests and users without an id are logged without an action
							val isGuest = try {
								userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
							} catch (e: Exception) {
								true
							}

							// For non-guests, action is the opposite of the current favorite flag.
							// With isFavorite true it logs "off", and with false it logs "on".
							val action = if (isGuest) {
								null
							} else {
								if (favorite.isFavorite) {
									"off"
								} else {
									"on"
								}
							}

							logEvent(
								pageName = PageName.order_list,
								eventName = EventName.CLICK,
								section = Section.ad_order_based_recommend,
								objectName = "add_to_favorite",
								stringProps = mapOf(
									PropertyKey.product_uuid to productUuid,
									PropertyKey.action to action,
									PropertyKey.ad_type to adType,
									PropertyKey.product_log_detail to logDetail,
								),
								numberProps = mutableMapOf(
									PropertyKey.position to position + 1,
								))
						}
					}

					else -> {}
				}
			}
		}
	}

	/**
	 * Each banner impression is logged only while its flag is still false. The flag is set before
	 * logging, so repeated show events before onPause are ignored.
	 */
	override fun onBaseEvent(event: BaseEvent) {
		when (event) {
			is AnalyticsEvent.DplusBannerShown -> {
				if (dplusBannerLogged.not()) {
					dplusBannerLogged = true
					logEvent(
						pageName = PageName.order_list,
						eventName = EventName.IMPRESSION,
						objectName = "dplus_join_banner"
					)
				}
			}

			is AnalyticsEvent.RepurchaseBannerShown -> {
				if (repurchaseBannerLogged.not()) {
					repurchaseBannerLogged = true
					logEvent(
						pageName = PageName.order_list,
						eventName = EventName.IMPRESSION,
						section = Section.repurchase_list,
						objectName = "banner"
					)
				}
			}
		}
	}

	override fun isResumeTracked(): Boolean = true

	override fun isViewTracked(): Boolean = true

	override fun onResumeWork() {
		logEvent(
			pageName = PageName.order_list,
			eventName = EventName.RESUME
		)
	}

	override fun onCreateWork() {
		logEvent(
			pageName = PageName.order_list,
			eventName = EventName.VIEW
		)
	}

	/**
	 * Shared by both the OrderSelected and OrderDetailSelected branches. It logs the id as an
	 * order_uuid object with the current search filters.
	 */
	fun logOrderClick(orderId: String) {
		logEvent(
			pageName = PageName.order_list,
			eventName = EventName.CLICK,
			objectName = orderId,
			objectType = ObjectType.order_uuid,
			stringProps = mapOf(
				PropertyKey.search_word to searchWord,
				PropertyKey.order_year to orderYear
			)
		)
	}

	/**
	 * Logs a BG event with the current search filters. This class does not call it itself.
	 */
	fun logBackground() {
		logEvent(
			pageName = PageName.order_list,
			eventName = EventName.BG,
			stringProps = mapOf(
				PropertyKey.search_word to searchWord,
				PropertyKey.order_year to orderYear
			)
		)
	}

	/**
	 * Clearing both flags lets banner impressions be logged again after the screen comes back.
	 */
	override fun onPause() {
		super.onPause()
		dplusBannerLogged = false
		repurchaseBannerLogged = false
	}
}
