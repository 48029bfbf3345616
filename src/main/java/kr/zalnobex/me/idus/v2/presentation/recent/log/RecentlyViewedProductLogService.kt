/*
 * Sends analytics events for the recently viewed products screen to the Kinesis logger. The
 * lifecycle-aware base class consults the two enabled checks to decide whether logOnCreate and
 * logOnResume run, and each of those logs a page event. logEvent turns favorite-list clicks into
 * click events that carry the product's log detail and a one-based position. A lazily built
 * impression logger is bound to the activity's lifecycle.
 */
package kr.zalnobex.me.idus.v2.presentation.recent.log

import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import logbuilder.LogEventBuilders
import analytics.toActiveType
import favorite.FavoriteEvents

class RecentlyViewedProductLogService(
    lifecycleOwner: RecentlyViewedProductListActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    private val impressionEnabled = true
    private val lifecycleEnabled = true

    override fun isCreateLogEnabled(): Boolean = impressionEnabled

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.recent_viewed,
            eventName = EventName.VIEW
        )
    }

    override fun isResumeLogEnabled(): Boolean = lifecycleEnabled

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.recent_viewed,
            eventName = EventName.RESUME
        )
    }

    interface LogEvent

    /**
     * The property holds a Lazy object rather than a delegated value, so callers read
     * impressionLogger.value. The logger and its lifecycle binding are created on that first read.
     */
    val impressionLogger = lazy {
        val lifecycle = (this.lifecycleOwner as LifecycleOwner).lifecycle
        val builder = KinesisLogEvent.Builder()
        builder.pageName(PageName.recent_viewed)
        ListImpressionLogger(
            lifecycle,
            LogEventBuilders.buildWithEventName(builder, EventName.IMPRESSION, builder)
        )
    }

    /**
     * Only the two FavoriteEvents click types produce a log; any other event is dropped.
     */
    override fun logEvent(event: eventlog.LogEvent) {
        when (event) {
            is FavoriteEvents.ProductClick -> {
                // Position is one-based, so the item at index 0 is logged as position 1.
                KinesisLogger.log(
                    pageName = PageName.recent_viewed,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.item.product.uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to event.item.product.logDetail),
                    numberProps = mapOf(PropertyKey.position to event.item.index + 1)
                )
            }
            is FavoriteEvents.FavoriteClick -> {
                // The action property logs the negation of the item's current isFavorite. For
                // example, an item that is already a favorite logs the name of
                // (false).toActiveType().
                val isLike = event.item.favorite.isFavorite
                val propertyMap = mapOf(
                    PropertyKey.product_uuid to event.item.product.uuid,
                    PropertyKey.action to (!isLike).toActiveType().name,
                    PropertyKey.product_log_detail to event.item.product.logDetail
                )
                val propertyPair = mapOf(PropertyKey.position to event.item.index + 1)

                // Unlike the product click, no objectType is passed here. The product uuid travels
                // in the string properties, and the object name is add_to_favorite.
                KinesisLogger.log(
                    pageName = PageName.recent_viewed,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = propertyMap,
                    numberProps = propertyPair
                )
            }
            else -> {
                // Ignore
            }
        }
    }
}
