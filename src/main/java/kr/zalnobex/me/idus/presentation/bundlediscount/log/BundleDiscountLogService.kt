/*
 * Sends Kinesis log records for the bundle benefit page, and every record carries the bundle
 * benefit id passed in. View and resume records add the referrer page. Product and favorite clicks
 * routed through logEvent add product details and a position. An impression logger tied to the
 * owner's lifecycle is built on first use. The companion turns product rows into JSON objects with
 * the uuid, position and log detail fields.
 */
package kr.zalnobex.me.idus.presentation.bundlediscount.log

import logevent.LogEvent as ScreenLogEvent
import logservice.BaseLogService
import product.ProductEvent
import impression.ImpressionLogger
import wrapper.ViewTypeWrapper as ProductLogEntry // the bundle list's product row (app.tracking.BundleBenefitTracker takes the same)
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject

class BundleDiscountLogService(
    lifecycleOwner: LifecycleOwner,
    private val referrerPageName: String,
    private val bundleBenefitId: Long,
) : BaseLogService(lifecycleOwner) {

    override fun isResumeLogEnabled(): Boolean = true
    override fun isCreateLogEnabled(): Boolean = true

    /**
     * Built lazily on first access and handed a template event that carries the page, the
     * IMPRESSION name and the bundle id.
     */
    val impressionLogger by lazy {
        ImpressionLogger(
            lifecycleOwner.lifecycle,
            LogEvent.Builder()
                .setPageName(PageName.bundle_benefit)
                .setEventName(EventName.IMPRESSION)
                .putProperty(PropertyKey.bundle_benefit_id, bundleBenefitId)
                .let(::LogEvent)
        )
    }

    /**
     * Only product and favorite clicks are logged, so any other event type falls through the when
     * and sends nothing.
     */
    override fun logEvent(event: ScreenLogEvent) {
        when (event) {
            is ProductEvent.ProductClickEvent -> {
                // The position is logged one higher, so the item at position 0 is sent as 1.
                KinesisLogger.log(
                    objectType = ObjectType.product_uuid,
                    pageName = PageName.bundle_benefit,
                    eventName = EventName.CLICK,
                    objectName = event.item.product.uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to event.item.product.logProperty
                    ),
                    numberProps = mapOf(
                        PropertyKey.bundle_benefit_id to bundleBenefitId,
                        PropertyKey.position to (event.item.position + 1)
                    )
                )
            }
            is ProductEvent.FavoriteClickEvent -> {
                // Unlike a product click, the object name is the fixed add_to_favorite and the
                // product uuid goes in the string props. The action value is the negated stock
                // availability as text, so an available item sends "false".
                KinesisLogger.log(
                    pageName = PageName.bundle_benefit,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to event.item.product.uuid,
                        PropertyKey.artist_uuid to event.item.product.artistUuid,
                        PropertyKey.action to (!event.item.stock.isAvailable).toString(),
                        PropertyKey.product_log_detail to event.item.product.logProperty,
                    ),
                    numberProps = mapOf(
                        PropertyKey.bundle_benefit_id to bundleBenefitId,
                        PropertyKey.position to (event.item.position + 1)
                    )
                )
            }
        }
    }

    /**
     * Same fields as logResume; only the event name differs.
     */
    override fun logView() {
        KinesisLogger.log(
            pageName = PageName.bundle_benefit,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.referrer_page to referrerPageName),
            numberProps = mapOf(PropertyKey.bundle_benefit_id to bundleBenefitId)
        )
    }

    override fun logResume() {
        KinesisLogger.log(
            pageName = PageName.bundle_benefit,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.referrer_page to referrerPageName),
            numberProps = mapOf(PropertyKey.bundle_benefit_id to bundleBenefitId)
        )
    }

    companion object {
        /**
         * Maps entries one to one and keeps their order, shifting the position by one as well, so
         * position 4 becomes 5.
         */
        fun toProductLogJson(logItems: List<ProductLogEntry>): List<JSONObject> {
            return logItems.map {
                val productJson = JSONObject().apply {
                    put("product_uuid", it.source.productResponse.uuid)
                    put("position", it.source.position + 1)
                    put("product_log_detail", it.source.productResponse.logProperty)
                }
                return@map productJson
            }
        }
    }
}
