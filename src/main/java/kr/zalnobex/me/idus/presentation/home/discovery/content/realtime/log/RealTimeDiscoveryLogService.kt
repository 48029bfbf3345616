package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log

import action.Action
import androidx.lifecycle.LifecycleOwner
import event.RealTimeDiscoveryAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import logservice.BaseLogService
import org.json.JSONObject
import realtimediscovery.RealTimeDiscoveryItem
import user.session.UserSession as UserInfoManager

/**
 * Sends the discovery_live_sold page's view, resume, click and impression events to Kinesis, and
 * builds per-item JSON for product lists.
 */
class RealTimeDiscoveryLogService(
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {
    
    private val exposureEnabled = true
    private val clickEnabled = true
    
    /**
     * Lazy so the lifecycle is read on first use, once the owner exists; every impression shares
     * one IMPRESSION event on this page.
     */
    val impressionLogger: ImpressionLogger by lazy {
        ImpressionLogger(
            lifecycle = lifecycleOwner.lifecycle,
            event = LogEvent.Builder().apply {
                pageName(PageName.discovery_live_sold)
                eventName(EventName.IMPRESSION)
            }.build()
        )
    }
    
    override fun isExposureEnabled(): Boolean = exposureEnabled
    
    override fun isClickEnabled(): Boolean = clickEnabled
    
    override fun logView() {
        KinesisLogger.send(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.VIEW
        )
    }
    
    override fun logResume() {
        KinesisLogger.send(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.RESUME
        )
    }
    
    override fun handleEvent(action: Action) {
        when (action) {
            is RealTimeDiscoveryAction.Refresh -> {
                KinesisLogger.send(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = "refresh"
                )
            }
            is RealTimeDiscoveryAction.ProductClick -> {
                KinesisLogger.send(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = action.item.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to action.item.detail),
                    numberProps = mapOf(PropertyKey.position to action.item.position + 1)
                )
            }
            is RealTimeDiscoveryAction.FollowArtistsWithRecommend -> {
                val email = UserInfoManager.getInstance().getUserInfo()?.email
                // A null or empty email, or the one fixed email value compared here, counts as
                // logged out; any exception also yields false.
                val isLogin = try {
                    !(email.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == email)
                } catch (e: Exception) {
                    false
                }
                
                KinesisLogger.send(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to action.item.uuid,
                        PropertyKey.action to if (isLogin) (!action.item.favoriteState.isFavorite).toString() else null,
                        PropertyKey.product_log_detail to action.item.detail
                    ),
                    numberProps = mapOf(PropertyKey.position to action.item.position + 1)
                )
            }
        }
    }
    
    /**
     * Positions continue from currentCount: with currentCount 20, three items log positions 21, 22
     * and 23.
     */
    fun buildProductLogs(items: List<RealTimeDiscoveryItem>, currentCount: Int): List<JSONObject> =
        items.mapIndexed { index, item ->
            JSONObject().also {
                it.put(PropertyKey.product_uuid.name, item.uuid)
                it.put(PropertyKey.position.name, currentCount + index.inc())
                it.put(PropertyKey.product_log_detail.name, item.detail)
            }
        }
}
