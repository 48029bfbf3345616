/*
 * Turns category product list events into KinesisLogger analytics logs for the product_list page.
 * Item and impression events arrive through the BaseLogService hooks and are matched by type in
 * when blocks. Each match becomes a click or impression log tagged with the current category id,
 * the selected filters and the screen's deeplink. currentCategoryId and selectedFilters are read
 * each time a log is built, so callers change them directly. A flag that onPause clears keeps the
 * top banner impression to one per pause cycle.
 */
package kr.zalnobex.me.idus.presentation.category.product.log

import androidx.lifecycle.LifecycleOwner

import event.ImpressionEvent
import event.ItemEvent

import filter.filterKinesisLogLists

import impression.ImpressionLogger

import java.util.LinkedHashSet

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import analytics.KinesisEvent as KinesisLog
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

import logservice.BaseLogService

import navigation.NavigationEvent

import org.json.JSONObject

import productlist.ProductListEvent

import topbanner.TopBannerEvent
import topbanner.TopBannerImpressionEvent

import user.UserInfoHolder

class CategoryProductListLogService(
    initialCategoryId: String,
    private val deeplinkUri: String,
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {
    /**
     * Read at each log call, so a caller that switches category must update it before logging;
     * logCategoryClick relies on this.
     */
    var currentCategoryId: String = initialCategoryId
    /**
     * Insertion-ordered, so the filter property keeps the order of selection; it is formatted by
     * filterKinesisLogLists at each click log.
     */
    val selectedFilters = LinkedHashSet<String>()

    // Set once the top banner impression has been sent; cleared on pause.
    private var isTopBannerImpressionLogged = false

    /**
     * The builder log is made once, on first access, so it holds the category id of that moment
     * and a null filter; logOnce is passed as true.
     */
    val categoryProductListImpressionLogger: ImpressionLogger by lazy {
        ImpressionLogger(
            lifecycle = lifecycleOwner.lifecycle,
            builder = buildImpressionLog(filter = null),
            logOnce = true
        )
    }

    override fun shouldTrackResume(): Boolean = true

    override fun shouldTrackView(): Boolean = true

    override fun onPause() {
        isTopBannerImpressionLogged = false
    }

    override fun onImpressionEvent(event: ImpressionEvent) {
        when (event) {
            is TopBannerImpressionEvent.Show -> {
                // Repeated Show events send a single impression until onPause clears the flag.
                if (!isTopBannerImpressionLogged) {
                    isTopBannerImpressionLogged = true
                    KinesisLogger.log(
                        pageName = PageName.product_list,
                        eventName = EventName.IMPRESSION,
                        section = Section.top_banner,
                        stringProps = mapOf(PropertyKey.deeplink_uri to event.deeplinkUri),
                    )
                }
            }
        }
    }

    override fun onItemEvent(event: ItemEvent) {
        when (event) {
            is ProductListEvent.FavoriteClick -> {
                val userUuid = UserInfoHolder.getInstance().userInfo?.uuid
                // A missing id or the shared placeholder id logs no favorite action.
                val isGuest = try {
                    // A null or empty id counts as guest, a set id counts as guest only on an
                    // exact match with the fixed id, and any exception also falls back to guest.
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Guests still produce a click log, but with a null action.
                val action = if (!isGuest) {
                    KinesisLogger.favoriteAction(event.item.favoriteState.isFavorite).name
                } else {
                    null
                }
                // Positions are zero-based on the item and logged one-based, so index 0 is logged
                // as 1.
                KinesisLogger.log(
                    pageName = PageName.product_list,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.display_category_id to currentCategoryId,
                        PropertyKey.product_uuid to event.item.product.productUuid,
                        PropertyKey.action to action,
                        PropertyKey.filter to selectedFilters.filterKinesisLogLists(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to event.item.product.productLogDetail
                    ),
                    numberProps = mapOf(PropertyKey.position to event.item.position + 1),
                )
            }
            is ProductListEvent.ProductClick -> {
                // Unlike the favorite click, the product uuid is the object name with its object
                // type, and no action is sent.
                KinesisLogger.log(
                    pageName = PageName.product_list,
                    eventName = EventName.CLICK,
                    objectName = event.item.product.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to currentCategoryId,
                        PropertyKey.filter to selectedFilters.filterKinesisLogLists(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to event.item.product.productLogDetail,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.item.position + 1),
                )
            }
            is NavigationEvent.CategoryClick -> {
                // A null category logs an empty object name.
                KinesisLogger.log(
                    pageName = PageName.product_list,
                    eventName = EventName.CLICK,
                    objectName = event.category?.name.orEmpty(),
                    stringProps = mapOf(
                        PropertyKey.display_category_id to currentCategoryId,
                        PropertyKey.filter to selectedFilters.filterKinesisLogLists(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                    ),
                    section = Section.list_navigation
                )
            }
            is TopBannerEvent.Click -> {
                // Uses the deeplink carried by the event, not the screen's deeplinkUri.
                KinesisLogger.log(
                    pageName = PageName.product_list,
                    eventName = EventName.CLICK,
                    section = Section.top_banner,
                    stringProps = mapOf(PropertyKey.deeplink_uri to event.deeplinkUri),
                )
            }
        }
    }


    /**
     * The filter is put exactly as passed, null included; the lazy logger passes null.
     */
    private fun buildImpressionLog(filter: String?): KinesisLog {
        return KinesisLog.Builder().apply {
            setPageName(PageName.product_list)
            setEventName(EventName.IMPRESSION)
            putProperty(PropertyKey.display_category_id, currentCategoryId)
            putProperty(PropertyKey.filter, filter)
            putProperty(PropertyKey.deeplink_uri, deeplinkUri)
        }.build()
    }

    /**
     * currentCategoryId must already hold the new category, because it becomes the object name
     * while prevCategoryId fills display_category_id.
     */
    fun logCategoryClick(
        section: Section,
        prevCategoryId: String,
        filterList: String?,
    ) {
        KinesisLogger.log(
            pageName = PageName.product_list,
            eventName = EventName.CLICK,
            objectName = currentCategoryId,
            objectType = ObjectType.display_category_id,
            stringProps = mapOf(
                PropertyKey.display_category_id to prevCategoryId,
                PropertyKey.deeplink_uri to deeplinkUri,
                PropertyKey.filter to filterList
            ),
            section = section,
        )
        // Re-sends VIEW and RESUME so the newly selected category gets its own page logs.
        onView()
        onResume()
    }

    override fun onView() {
        logEvent(eventName = EventName.VIEW)
    }

    override fun onResume() {
        logEvent(eventName = EventName.RESUME)
    }

    /**
     * VIEW and RESUME logs carry only the category id, with no filter or deeplink.
     */
    private fun logEvent(eventName: EventName) {
        KinesisLogger.log(
            pageName = PageName.product_list,
            eventName = eventName,
            stringProps = mapOf(PropertyKey.display_category_id to currentCategoryId),
        )
    }

    companion object {
        /**
         * Callable on the class from Java; returns an ArrayList with one JSONObject per product,
         * in list order.
         */
        @JvmStatic
        fun buildProductLogs(
            productList: List<ProductsResponse>,
            startPosition: Int,
        ) = ArrayList(productList.mapIndexed { index, item ->

            JSONObject().apply {
                // One-based across pages: startPosition 20 with index 0 gives 21.
                put("position", startPosition + index + 1)
                put("product_uuid", item.productUuid)
                put("product_log_detail", item.productLogDetail)
            }
        })
    }
}
