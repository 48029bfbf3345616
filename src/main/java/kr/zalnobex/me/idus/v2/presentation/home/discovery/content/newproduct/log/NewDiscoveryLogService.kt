/*
 * Sends Kinesis analytics for the new-products discovery page. The create and resume hooks log a
 * view and a resume record. logEvent turns product, favorite and artist click events into click
 * records. A list impression logger, built lazily against the fragment's lifecycle, records
 * impressions. buildProductJsonList formats a page of products as JSON entries whose positions
 * continue from an offset, and every record here uses the same page name.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.log

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.view.NewDiscoveryFragment
import logformat.toLogValue
import logevent.LogEvent
import newdiscoveryevent.NewDiscoveryLogEvent
import productitem.ProductItem
import org.json.JSONObject
import usersession.UserSession

class NewDiscoveryLogService(
    lifecycleOwner: NewDiscoveryFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(pageName = PageName.discovery_new_products, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = PageName.discovery_new_products, eventName = EventName.RESUME)
    }

    override fun logEvent(event: LogEvent) {
        // Only the three click events are handled; any other LogEvent falls through silently
        // because the when has no else branch.
        when (event) {
            is NewDiscoveryLogEvent.ProductClick -> {
                val product = event.product
                // Product positions are zero-based but logged one-based, so the first product
                // (position 0) is logged as 1; the favorite and artist clicks apply the same +1.
                KinesisLogger.log(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = product.uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to product.logDetail),
                    numberProps = mapOf(PropertyKey.position to product.position + 1)
                )
            }
            is NewDiscoveryLogEvent.FavoriteClick -> {
                val product = event.product
                // The action is the inverse of the current favorite flag, converted by toLogValue,
                // so clicking an unfavorited product logs the inverse of false; it is left null
                // whenever isDisableFavoriteActionLog returns true.
                KinesisLogger.log(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(PropertyKey.product_uuid to product.uuid,
                        PropertyKey.action to if (isDisableFavoriteActionLog()) null else (!product.favorite.isFavorite).toLogValue(),
                        PropertyKey.product_log_detail to product.logDetail),
                    numberProps = mapOf(PropertyKey.position to product.position + 1)
                )
            }
            is NewDiscoveryLogEvent.ArtistClick -> {
                val product = event.product
                // Artist clicks carry the artist uuid rather than the product uuid, but still use
                // the product's one-based position.
                KinesisLogger.log(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to product.artistUuid),
                    numberProps = mapOf(PropertyKey.position to product.position + 1)
                )
            }
        }
    }

    /**
     * Returns true when there is no logged-in user uuid (null or empty) or when the uuid equals
     * one fixed value, which drops the favorite action property.
     */
    private fun isDisableFavoriteActionLog(): Boolean {
        val userUuid = UserSession.getInstance().userInfo?.uuid
        return try {
            userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
        } catch (e: Exception) {
            true
        }
    }

    @JvmName("impressionLoggerOf") // the property impressionLogger has its own getImpressionLogger()
    fun getImpressionLogger(): ListImpressionLogger = impressionLogger

    /**
     * Built on first access and needs the fragment's lifecycle at that moment; the event template
     * fixes the page name and the impression event name, and the grid is flagged as staggered.
     */
    val impressionLogger: ListImpressionLogger by lazy {
        val lifecycle = lifecycleOwner.lifecycle
        val eventBuilder = KinesisEvent.EventBuilder()
        eventBuilder.setPageName(PageName.discovery_new_products)
        eventBuilder.setEventName(EventName.IMPRESSION)
        ListImpressionLogger(
            lifecycle = lifecycle,
            logEvent = eventBuilder.build(),
            staggeredGridLayout = true
        )
    }

    interface LogServiceFactory

    /**
     * Positions continue from offset: with offset 20 and two products the entries get positions 21
     * and 22; an empty list yields an empty result.
     */
    fun buildProductJsonList(offset: Int, products: List<ProductItem>): List<JSONObject> {
        return products.mapIndexed { index, item ->
            JSONObject().apply {
                put(PropertyKey.product_uuid.name, item.uuid)
                put(PropertyKey.position.name, offset + (index + 1))
                put(PropertyKey.product_log_detail.name, item.logDetail)
            }
        }
    }
}
