/*
 * Logs the live-sold discovery page under one page name: a view event when onCreateWork runs, a
 * resume event when onResumeWork runs, and a click event for each of three product actions. The
 * lifecycle owner comes in through the assisted factory, goes to BaseLogObserver and also backs
 * the lazily built impression tracker. buildProductJson shapes item lists into per-product JSON
 * objects with one-based positions, numbered the same way as the positions the click logs send.
 */
package live.sold.discovery

import analytics.KinesisEvent
import analytics.logEvent
import androidx.activity.b_2
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.logging2.BaseLogObserver
import app.product.state.ProductAction
import app.result5.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import discovery.realtime.RealTimeItem
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject
import user.session.UserSession

class LiveSoldViewModel @AssistedInject constructor(
    @Assisted owner: LifecycleOwner
) : BaseLogObserver(owner) {

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.discovery_live_sold,
            eventName = EventName.RESUME
        )
    }

    override fun onEvent(event: UiEvent) {
        // Used as a statement, so any other UiEvent is ignored and logs nothing.
        when (event) {
            is ProductAction.RemoveProduct -> {
                // The product's title is sent as the object name under the product_uuid object
                // type, with its sort key as the log detail.
                logEvent(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = event.product.title,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to event.product.sortKey
                    ),
                    numberProps = b_2.mapOfIntProperty(
                        PropertyKey.position, event.product.count.inc()
                    )
                )
            }
            is ProductAction.AddProduct -> {
                logEvent(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to event.product.title,
                        PropertyKey.action to if (UserSession.UserInfoAccess.isGuest()) null else {
                            if (event.product.observableSelected.get()) "off" else "on"
                        },
                        PropertyKey.product_log_detail to event.product.sortKey
                    ),
                    numberProps = b_2.mapOfIntProperty(
                        PropertyKey.position, event.product.count.inc()
                    )
                )
            }
            is ProductAction.ClearCart -> {
                logEvent(
                    pageName = PageName.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = "refresh"
                )
            }
        }
    }

    /**
     * Both exposure and click logging stay switched on for this page.
     */
    override val isExposureEnabled: Boolean get() = true

    override val isClickEnabled: Boolean get() = true

    /**
     * Built on first access, bound to the owner's lifecycle, with an impression event template for
     * this page.
     */
    val tracker: RecyclerImpressionTracker by lazy {
        RecyclerImpressionTracker(
            owner.lifecycle,
            KinesisEvent.Builder().setPageName(PageName.discovery_live_sold).setEventName(EventName.IMPRESSION).build()
        )
    }

    fun buildProductJson(items: List<RealTimeItem>, offset: Int): List<JSONObject> {
        return items.mapIndexed { index, realTimeItem ->
            JSONObject().apply {
                put("product_uuid", realTimeItem.title)
                // One-based and shifted by offset: offset 20 gives index 0 position 21 and index 2
                // position 23.
                put("position", offset + index + 1)
                put("product_log_detail", realTimeItem.sortKey)
            }
        }
    }

    /**
     * Dagger assisted factory: callers supply the LifecycleOwner at creation time, which injection
     * cannot provide.
     */
    @AssistedFactory
    interface Factory {
        fun create(owner: LifecycleOwner): LiveSoldViewModel
    }
}
