/*
 * Sends analytics for the realtime review screen: view and resume page events through the
 * lifecycle-aware base class, click events for product items and favorite toggles, and JSON rows
 * for list impressions. The impression logger is built lazily on first access and bound to the
 * fragment's lifecycle. buildProductLogs makes the rows that callers hand to that logger.
 */
package kr.zalnobex.me.idus.v2.presentation.home.realtime.review.log

import logevent.LogEvent as Entity

import java.util.ArrayList

import org.json.JSONObject

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.jalveren.iduscommon.v2.kinesis.ImpressionConfig
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.home.realtime.review.view.RealtimeReviewFragment

import tracking.FavoriteActions

import properties.PropertyMapper

import product.ProductListItemActionEntity

class RealtimeReviewLogService(
    lifecycleOwner: RealtimeReviewFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    val logEnabled: Boolean = true

    /**
     * Built on first access rather than at construction, so the fragment's lifecycle is read only
     * then; every caller shares this one instance.
     */
    val impressionLogger: Lazy<ListImpressionLogger> = lazy {
        val lifecycle = lifecycleOwner.lifecycle
        val builder = ImpressionConfig.Builder()
        builder.pageName(PageName.live_reviews)
        builder.eventName(EventName.IMPRESSION)
        ListImpressionLogger(
            lifecycle = lifecycle,
            baseConfig = builder.build()
        )
    }

    override fun logEvent(entity: Entity) {
        when (entity) {
            is ProductListItemActionEntity.ItemClick -> {
                val item = entity.a
                // Item click positions are sent 1-based, so an item at position 0 is logged as 1.
                EventTracker.track(
                    pageName = PageName.live_reviews,
                    eventName = EventName.CLICK,
                    objectName = item.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = PropertyMapper.of(
                        PropertyKey.position, item.position.plus(1)
                    )
                )
            }
            is ProductListItemActionEntity.FavoriteClick -> {
                val item = entity.a
                val uuid = item.product.uuid
                // Logs the state the tap switches to, so a tap on an item currently marked
                // favorite is logged with the label for false.
                val favorite = item.favorite.get().not()
                // This event takes its position from the entity's index rather than from the item,
                // also shifted to 1-based.
                EventTracker.track(
                    pageName = PageName.live_reviews,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to uuid,
                        PropertyKey.action to FavoriteActions.label(favorite)
                    ),
                    numberProps = PropertyMapper.of(
                        PropertyKey.position, entity.index.plus(1)
                    )
                )
            }
        }
    }

    /**
     * Makes one JSON row per product with its uuid, its log detail and a 1-based position offset
     * by from. With from 20, the first product gets position 21.
     */
    fun buildProductLogs(
        products: List<ProductsResponse>,
        from: Int
    ): ArrayList<JSONObject> {
        return products.mapIndexed { index, item ->
            JSONObject().apply {
                put(PropertyKey.product_uuid.name, item.uuid)
                put(PropertyKey.position.name, index.plus(from).plus(1))
                put(PropertyKey.product_log_detail.name, item.logDetail)
            }
        } as ArrayList<JSONObject>
    }

    override fun logOnResume() {
        EventTracker.track(
            pageName = PageName.live_reviews,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        EventTracker.track(
            pageName = PageName.live_reviews,
            eventName = EventName.VIEW
        )
    }

    val isManualTracking: Boolean
        get() = false

    /**
     * isManualTracking is always false, so both the create and the resume page events are sent.
     */
    override fun isCreateLogEnabled(): Boolean = !isManualTracking

    override fun isResumeLogEnabled(): Boolean = !isManualTracking

    /** Builds the log service for the realtime review tab. */
    interface Factory {
        /**
         * The fragment passed here is the lifecycle owner for the service's page logging and its
         * impression logger.
         */
        fun create(lifecycleOwner: RealtimeReviewFragment): RealtimeReviewLogService
    }
}
