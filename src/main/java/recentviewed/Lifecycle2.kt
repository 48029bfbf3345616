/*
 * Logs analytics events for the recent_viewed page: a view event from the create work, a resume
 * event from the resume work, and click events for the favorite toggle and product detail taps
 * that reach onEvent. An assisted factory builds it with a lifecycle owner, which goes to
 * BaseLogObserver and whose lifecycle also backs the lazily built impression logger. Every event
 * here carries the page name recent_viewed.
 */
package recentviewed

import analytics.KinesisEvent
import analytics.logEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import androidx.activity.b_2
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.result5.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class Lifecycle2 @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {
    @AssistedFactory
    fun interface Factory {
        fun create(owner: x_2): Lifecycle2
    }

    /**
     * The list's impression logger (page recent_viewed), built on first use from the owner's lifecycle; the screen
     * attaches it to its list and the load result logs the rows through it.
     */
    val impressionTracker = lazy {
        ListImpressionLogger(owner.lifecycle, KinesisEvent.Builder().apply {
            pageName = PageName.recent_viewed
            eventName = EventName.IMPRESSION
        }.build())
    }

    /**
     * Both flags are constant true, so isResumeTracked and isViewTracked always report resume and
     * view tracking as on to the base observer.
     */
    private val resumeEnabled = true

    private val viewEnabled = true

    private var shouldLog = false

    private val deferredState = lazy {
        shouldLog = true
    }

    override fun isResumeTracked(): Boolean = resumeEnabled

    override fun isViewTracked(): Boolean = viewEnabled

    override fun onCreateWork() {
        logEvent(pageName = PageName.recent_viewed, eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.recent_viewed,
            eventName = EventName.RESUME
        )
    }

    /**
     * Only the two ProductEvent types below log anything; any other UiEvent falls through the when
     * and is ignored.
     */
    override fun onEvent(item: UiEvent) {
        when (item) {
            is ProductEvent.ItemSelected -> {
                val data = item.item
                // The action is "off" when the item is selected at the moment of logging and "on"
                // otherwise. The position is logged one higher, so position 0 is sent as 1.
                logEvent(
                    pageName = PageName.recent_viewed,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to data.productResponse.uuid,
                        PropertyKey.action to if (data.isSelectedObservable.get()) "off" else "on",
                        PropertyKey.product_log_detail to data.originalPriceText
                    ),
                    numberProps = b_2.mapOfIntProperty(
                        PropertyKey.position,
                        data.position + 1
                    )
                )
            }
            is ProductEvent.ShowDetails -> {
                val data = item.item
                // A detail tap names the product uuid itself as the object, with object type
                // product_uuid, and sends no action property.
                logEvent(
                    pageName = PageName.recent_viewed,
                    eventName = EventName.CLICK,
                    objectName = data.productResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to data.originalPriceText),
                    numberProps = b_2.mapOfIntProperty(
                        PropertyKey.position,
                        data.position + 1
                    )
                )
            }
        }
    }
}
