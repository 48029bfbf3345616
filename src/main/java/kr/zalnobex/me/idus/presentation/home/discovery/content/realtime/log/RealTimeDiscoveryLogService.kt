/*
 * Sends analytics events for the realtime discovery page, all under PageName.discovery_live_sold,
 * through a lifecycle-bound observer. The lifecycle hooks from BaseLogObserver emit view and
 * resume events, and onEvent turns three product UI actions into click events. impressionLogger is
 * a lazily built list impression logger that the screen attaches to its list. buildProductLogs
 * turns a batch of items into per-item JSON records whose one-based positions continue after the
 * items already shown.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log

import app.result5.UiEvent
import androidx.lifecycle.LifecycleOwner
import app.product.state.ProductAction
import discovery.realtime.RealTimeItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.logging2.BaseLogObserver
import org.json.JSONObject
import user.session.UserSession as UserInfoManager

class RealTimeDiscoveryLogService(
    lifecycleOwner: LifecycleOwner
) : BaseLogObserver(lifecycleOwner) {
    
    /** The realtime discovery fragment's presenterFactory (RealTimeDiscoveryMembersInjector's first provider). */
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): RealTimeDiscoveryLogService
    }

    /**
     * Exposure and click logging are both fixed on; the two overrides below only report these
     * values.
     */
    private val exposureEnabled = true
    private val clickEnabled = true
    
    /**
     * Built on first access from the owner's lifecycle with an impression event template; the
     * owning fragment sets its rootView and attaches the list once.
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
    
    override val isExposureEnabled: Boolean get() = exposureEnabled
    
    override val isClickEnabled: Boolean get() = clickEnabled
    
    override fun onCreateWork() {
        KinesisLogger.send(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.VIEW
        )
    }
    
    override fun onResumeWork() {
        KinesisLogger.send(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.RESUME
        )
    }
    
    override fun onEvent(action: UiEvent) {
        when (action) {
            is ProductAction.ClearCart -> {
                KinesisLogger.send(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = "refresh"
                )
            }
            is ProductAction.AddProduct -> {
                // Position is one-based: a product whose count is 0 is logged at position 1.
                KinesisLogger.send(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = action.product.title,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to action.product.sortKey),
                    numberProps = mapOf(PropertyKey.position to action.product.count + 1)
                )
            }
            is ProductAction.RemoveProduct -> {
                val email = UserInfoManager.getInstance().getUserInfo()?.email
                // The user counts as logged in only when the email is non-empty and differs from
                // one fixed string; any exception yields false.
                val isLogin = try {
                    !(email.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == email)
                } catch (e: Exception) {
                    false
                }
                
                // The action property carries the inverse of the current selected flag as text
                // when logged in, and null otherwise.
                KinesisLogger.send(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to action.product.title,
                        PropertyKey.action to if (isLogin) (!action.product.observableSelected.get()).toString() else null,
                        PropertyKey.product_log_detail to action.product.sortKey
                    ),
                    numberProps = mapOf(PropertyKey.position to action.product.count + 1)
                )
            }
        }
    }
    
    /**
     * Position continues from currentCount: with 20 items already shown, the first item of this
     * batch gets 21 and the second gets 22.
     */
    fun buildProductLogs(items: List<RealTimeItem>, currentCount: Int): List<JSONObject> =
        items.mapIndexed { index, item ->
            JSONObject().also {
                it.put(PropertyKey.product_uuid.name, item.title)
                it.put(PropertyKey.position.name, currentCount + index.inc())
                it.put(PropertyKey.product_log_detail.name, item.sortKey)
            }
        }
}
