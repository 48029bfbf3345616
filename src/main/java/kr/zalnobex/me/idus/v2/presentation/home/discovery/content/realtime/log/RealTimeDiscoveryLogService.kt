/*
 * Sends analytics for the real-time discovery page through KinesisLogger, all under the
 * discovery_live_sold page name. The fragment creates one instance for itself, and the instance's
 * lifecycle hooks log VIEW on create and RESUME on resume. Click events come in through logEvent.
 * The lazy impressionLogger is bound to the fragment's lifecycle, and the fragment attaches it to
 * the list. toJsonItems turns a slice of product items into impression payloads with one-based
 * positions.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.log

import event.LogEvent
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.view.RealTimeDiscoveryFragment
import org.json.JSONObject
import product.RealTimeDiscoveryProductItem
import realtime.RealTimeLogEvent
import session.UserSession
import util.toLogValue

/**
 * The owner is taken as the concrete fragment, and the impression logger reads its lifecycle.
 */
class RealTimeDiscoveryLogService(
    lifecycleOwner: RealTimeDiscoveryFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Has no members. The fragment only reads its injected instance before it builds this service.
     */
    interface LogServiceFactory

    /**
     * Both flags return true. logOnCreate below sends VIEW and logOnResume sends RESUME for the
     * same page.
     */
    override fun isResumeLogEnabled(): Boolean = true
    override fun isCreateLogEnabled(): Boolean = true

    /**
     * Built on first use from the owner's lifecycle, with a prebuilt IMPRESSION event for this
     * page as the template, for a vertical list. The fragment sets rootView and attaches the
     * RecyclerView before any impressions are gathered.
     */
    val impressionLogger: ListImpressionLogger by lazy {
        val lifecycle = lifecycleOwner.lifecycle
        val eventBuilder = KinesisEvent.Builder()
        eventBuilder.page(PageName.discovery_live_sold)
        eventBuilder.event(EventName.IMPRESSION)
        ListImpressionLogger(
            lifecycle,
            eventBuilder.build(),
            isVertical = true,
        )
    }

    override fun logEvent(event: LogEvent) {
        // Only the three RealTimeLogEvent cases are handled. Any other LogEvent matches no branch
        // and logs nothing.
        when (event) {
            is RealTimeLogEvent.ProductClick -> {
                // A product click logs the product UUID as the object, with its log detail and
                // position.
                val product = event.product
                KinesisLogger.log(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = product.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to product.logDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to
                        product.position + 1
                    ),
                )
            }
            is RealTimeLogEvent.FavoriteClick -> {
                // Reuses the shared session if one exists. Otherwise it creates one and stores it
                // as the shared instance.
                val userSession = UserSession.instance ?: UserSession().also { UserSession.instance = it }
                val uuid = userSession.userInfo?.uuid
                // 비회원이거나 제외 대상 유저이면 action property를 보내지 않는다
                val isExcludedUser = try {
                    uuid.isNullOrEmpty() || "00000000-0000-4000-8000-000000000000" == uuid
                } catch (e: Exception) {
                    true
                }
                val product = event.product
                // For users who are not excluded, action is toLogValue of the negation of the
                // product's current favorite state. For excluded users the map gets null for
                // action.
                val action = if (!isExcludedUser) toLogValue(!product.favoriteState.isFavorite) else null

                KinesisLogger.log(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to product.productUuid,
                        PropertyKey.action to action,
                        PropertyKey.product_log_detail to product.logDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to
                        product.position + 1
                    ),
                )
            }
            is RealTimeLogEvent.Refresh -> {
                // A refresh click carries only the page, the event and the refresh object name,
                // with no properties.
                KinesisLogger.log(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = Object.refresh.name,
                )
            }
        }
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.RESUME,
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.VIEW,
        )
    }

    /**
     * The offset shifts every position, and one is added to make positions one-based. For example,
     * offset 20 with items at indexes 0 and 1 gives positions 21 and 22.
     */
    fun toJsonItems(offset: Int, list: List<RealTimeDiscoveryProductItem>): List<JSONObject> =
        list.mapIndexed { index, realTimeDiscoveryItem ->
            JSONObject().apply {
                put(PropertyKey.product_uuid.name, realTimeDiscoveryItem.productUuid)
                put(PropertyKey.position.name, offset + index + 1)
                put(PropertyKey.product_log_detail.name, realTimeDiscoveryItem.logDetail)
            }
        }
}
