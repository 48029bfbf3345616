/*
 * Sends Kinesis logs for the recently viewed products page. It logs page view and resume events
 * and clicks on a product or on its favorite button. It also provides an impression logger,
 * created lazily and bound to the owner's lifecycle. Click and impression logging are reported as
 * enabled through fixed flags.
 */
package kr.zalnobex.me.idus.presentation.recent.log

import B.LogParams
import Ch.CreationExtrasHelper
import Di.Action
import helper.EmptyResultHelper
import Ed.BaseLogService
import Em.ProductEvent
import Gd.ImpressionLogger
import androidx.lifecycle.LifecycleOwner

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class RecentlyViewedProductLogService(
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {
    private val clickEnabled = true
    private val impressionEnabled = true

    /**
     * Created on first access, not at construction, so the owner's lifecycle is read only then.
     * The template event carries the recent_viewed page name and the IMPRESSION event name.
     */
    val impressionLogger: ImpressionLogger by lazy {
        // The cast throws if the owner is not a LifecycleOwner.
        val lifecycle = (this.owner as LifecycleOwner).lifecycle
        val builder = LogEvent.Builder()
        builder.setPageName(PageName.recent_viewed)
        val logEvent = EmptyResultHelper.buildWithEvent(builder, EventName.IMPRESSION, builder)
        ImpressionLogger(lifecycle, logEvent)
    }

    /**
     * Only product clicks and favorite clicks are logged; any other action is ignored.
     */
    override fun onItemEvent(action: Action) {
        if (action is ProductEvent.ProductClickEvent) {
            val recentViewed = PageName.recent_viewed
            val click = EventName.CLICK
            val productItem2 = action.item
            val productUuid = productItem2.product.uuid
            // Position is one-based: an item at index 0 is logged with position 1.
            val position = CreationExtrasHelper.intPropertyMapOf(PropertyKey.position, productItem2.index + 1)
            // A product click uses the product uuid as the object id, typed as product_uuid, and
            // attaches the product's log detail as a string property.
            KinesisLogger.sendLog(
                null,
                recentViewed,
                null,
                null,
                click,
                productUuid,
                ObjectType.product_uuid,
                null,
                LogParams.stringPropertyMapOf(PropertyKey.product_log_detail, productItem2.product.logDetail),
                position,
                null,
                null,
                0x3a8d
            )
        } else if (action is ProductEvent.FavoriteClickEvent) {
            val recentViewed2 = PageName.recent_viewed
            val click3 = EventName.CLICK
            val productItem3 = action.item
            // The action property is computed from the inverse of the item's current isFavorite
            // value, next to the uuid and log detail.
            val mapOf = mapOf(
                Pair(PropertyKey.product_uuid, productItem3.product.uuid),
                Pair(PropertyKey.action, kotlin.jvm.internal.f_2.D(!productItem3.isFavorite.get())),
                Pair(PropertyKey.product_log_detail, productItem3.product.logDetail)
            )
            // A favorite click logs the fixed object id "add_to_favorite" with no object type, and
            // the full property map carries the product.
            KinesisLogger.sendLog(
                null,
                recentViewed2,
                null,
                null,
                click3,
                "add_to_favorite",
                null,
                null,
                mapOf,
                CreationExtrasHelper.intPropertyMapOf(PropertyKey.position, productItem3.index + 1),
                null,
                null,
                0x3acd
            )
        }
    }

    override fun isClickEnabled(): Boolean {
        return clickEnabled
    }

    override fun isImpressionEnabled(): Boolean {
        return impressionEnabled
    }

    /**
     * Resume and view events send only the page name and event name.
     */
    override fun onResume() {
        KinesisLogger.sendLog(null, PageName.recent_viewed, null, null, EventName.RESUME, null, null, null, null, null, null, null, 0x3fed)
    }

    override fun onView() {
        KinesisLogger.sendLog(null, PageName.recent_viewed, null, null, EventName.VIEW, null, null, null, null, null, null, null, 0x3fed)
    }
}
