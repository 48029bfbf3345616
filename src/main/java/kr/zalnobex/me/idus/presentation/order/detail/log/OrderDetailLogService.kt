/*
 * Sends analytics events for the order detail screen through KinesisLogger and through an
 * ImpressionLogger tied to the owner's lifecycle. Screen events enter through logEvent. It routes
 * clicks, product clicks and favorite toggles to their own log methods and passes ad impression
 * events to the lazily built impression logger. The order number, status and prepare status are
 * mutable state set by updateOrderState, and every click and favorite log made after that call
 * carries them. The companion turns a product list into 1-based position records for impression
 * logging.
 */
package kr.zalnobex.me.idus.presentation.order.detail.log

import logevent.LogEvent as ScreenLogEvent
import logservice.BaseLogService
import impression.ImpressionLogger
import user.session.UserSession as UserInfoManager
import orderdetail.AdEvent
import orderdetail.DetailEvent
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONArray
import org.json.JSONObject

/**
 * orderUuid stays fixed for the instance, while orderNum may start null and is replaced by
 * updateOrderState.
 */
class OrderDetailLogService(
    lifecycleOwner: LifecycleOwner,
    private val orderUuid: String?,
    private var orderNum: String?
) : BaseLogService(lifecycleOwner) {

    override fun isResumeLogEnabled(): Boolean = true
    override fun isCreateLogEnabled(): Boolean = true

    /**
     * Both status fields stay null until updateOrderState runs, so click and favorite logs sent
     * before that carry null status values.
     */
    private var orderStatus: String? = null
    private var orderPrepareStatus: String? = null

    /**
     * Built on first access, so addProperty receives the order values held at that moment, and
     * later updateOrderState calls do not change them. OrderDetailViewModel.loadOrderDetail calls
     * updateOrderState before it first touches this logger, unless an ad impression event reaches
     * handleEffect earlier.
     */
    val weldaTroImpressionLogger by lazy {
        ImpressionLogger(
            lifecycleOwner.lifecycle,
            LogEvent.Builder().apply {
                page(PageName.order_detail)
                event(EventName.IMPRESSION)
                section = Section.ad_order_based_recommend
                addProperty(PropertyKey.order_num, this@OrderDetailLogService.orderNum)
                addProperty(PropertyKey.order_uuid, this@OrderDetailLogService.orderUuid)
                addProperty(PropertyKey.order_status, this@OrderDetailLogService.orderStatus)
                addProperty(PropertyKey.order_prepare_status, this@OrderDetailLogService.orderPrepareStatus)
            }.build()
        )
    }

    /**
     * The view and resume logs carry only the order uuid and number, not the status fields.
     */
    override fun logView() {
        KinesisLogger.log(
            pageName = PageName.order_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid,
                PropertyKey.order_num to orderNum
            )
        )
    }

    override fun logResume() {
        KinesisLogger.log(
            pageName = PageName.order_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid,
                PropertyKey.order_num to orderNum
            )
        )
    }

    /**
     * Events of any other type go on to handleEffect.
     */
    override fun logEvent(event: ScreenLogEvent) {
        // Favorite events are matched here directly, so they reach logFavoriteToggledEvent without
        // passing through logProductEvent.
        when (event) {
            is DetailEvent.ClickEvent -> logClickEvent(event)
            is DetailEvent.ProductEvent.ProductClickEvent -> logProductEvent(event)
            is DetailEvent.ProductEvent.FavoriteEvent -> logFavoriteToggledEvent(event)
            else -> handleEffect(event)
        }
    }

    private fun handleEffect(effect: ScreenLogEvent) {
        // Only ad impression events are logged; an event of any other type falls through and
        // nothing is logged.
        if (effect is AdEvent.AdImpressionEvent) {
            weldaTroImpressionLogger.log(effect.items)
        }
    }

    private fun logClickEvent(event: DetailEvent.ClickEvent) {
        // The clicked value is sent as objectName under the product_uuid object type, and all four
        // order values are attached.
        KinesisLogger.log(
            pageName = PageName.order_detail,
            eventName = EventName.CLICK,
            objectName = event.value,
            objectType = ObjectType.product_uuid,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid,
                PropertyKey.order_num to orderNum,
                PropertyKey.order_status to orderStatus,
                PropertyKey.order_prepare_status to orderPrepareStatus
            )
        )
    }

    private fun logProductEvent(event: DetailEvent.ProductEvent) {
        when (event) {
            is DetailEvent.ProductEvent.ProductClickEvent -> {
                // items holds a one-element array with the ad type only when adType is non-null;
                // otherwise items is null. The item position is 0-based and is logged 1-based, so
                // position 0 is sent as 1.
                KinesisLogger.log(
                    pageName = PageName.order_detail,
                    section = Section.ad_order_based_recommend,
                    eventName = EventName.CLICK,
                    objectName = event.productItem.productUuid,
                    objectType = ObjectType.product_uuid,
                    items = event.productItem.adType?.let { JSONArray().put(JSONObject().put("ad_type", it)) },
                    stringProps = mapOf(
                        PropertyKey.artist_id to event.productItem.artistId,
                        PropertyKey.product_log_detail to event.productItem.productLogDetail,
                        PropertyKey.ad_type to event.productItem.adType,
                        PropertyKey.order_uuid to orderUuid,
                        PropertyKey.order_num to orderNum,
                        PropertyKey.order_status to orderStatus,
                        PropertyKey.order_prepare_status to orderPrepareStatus
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.position to event.productItem.position + 1
                    )
                )
            }
            is DetailEvent.ProductEvent.FavoriteEvent -> logFavoriteToggledEvent(event)
        }
    }

    private fun logFavoriteToggledEvent(event: DetailEvent.ProductEvent.FavoriteEvent) {
        // A null user info gives a null uuid, which the check below counts as a guest.
        val userUuid = UserInfoManager.getUserInfo()?.uuid
        // treated as guest when the user uuid is empty or the guest uuid
        val isGuest = try {
            // If the check throws any exception, the user is treated as a guest.
            userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
        } catch (e: Exception) { true }

        // Guests log a null action. Everyone else logs the state the toggle leads to, the negation
        // of the current favorite value, so a product that is currently favorited logs false.
        // favorite.value must be non-null here.
        val actionValue = if (isGuest) null else !event.productItem.favorite.value!!
        KinesisLogger.log(
            pageName = PageName.order_detail,
            section = Section.ad_order_based_recommend,
            eventName = EventName.CLICK,
            objectName = "add_to_favorite",
            stringProps = mapOf(
                PropertyKey.product_uuid to event.productItem.productUuid,
                PropertyKey.action to actionValue,
                PropertyKey.ad_type to event.productItem.adType,
                PropertyKey.product_log_detail to event.productItem.productLogDetail,
                PropertyKey.order_uuid to orderUuid,
                PropertyKey.order_num to orderNum,
                PropertyKey.order_status to orderStatus,
                PropertyKey.order_prepare_status to orderPrepareStatus
            ),
            numberProps = mutableMapOf(
                PropertyKey.position to event.productItem.position + 1
            )
        )
    }

    /**
     * The new values are stored first so that later click and favorite logs use them, and then a
     * BG event is sent with the values just passed in. orderUuid is never changed here.
     */
    fun updateOrderState(status: String?, prepareStatus: String?, num: String?) {
        this.orderNum = num
        this.orderStatus = status
        this.orderPrepareStatus = prepareStatus
        KinesisLogger.log(
            pageName = PageName.order_detail,
            eventName = EventName.BG,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid,
                PropertyKey.order_num to num,
                PropertyKey.order_status to status,
                PropertyKey.order_prepare_status to prepareStatus
            )
        )
    }

    companion object {
        /**
         * Positions follow list order and start at 1, so a three-item list yields positions 1, 2
         * and 3. The result list is presized to the input size, and an empty input gives an empty
         * list.
         */
        @JvmStatic fun toProductPositionLogs(productsResponse: List<ProductsResponse>): ArrayList<JSONObject> =
            productsResponse.mapIndexedTo(ArrayList(productsResponse.size)) { idx, item ->
                JSONObject().apply {
                    put("position", idx + 1)
                    put("product_uuid", item.uuid)
                    put("ad_type", item.adType)
                    put("product_log_detail", item.logProperty)
                }
            }
    }
}
