/*
 * Sends Kinesis events for the favorite product list page. It logs resume and view events, and
 * click events for products, favorite toggles and navigation. It also holds lazily created
 * impression loggers tied to the lifecycle. Callers set isRecommend and selectedFilters, and these
 * shape later clicks: the section switches to favorite_recommend, and the filter property is built
 * from the selected filters. Companion helpers build per-product impression JSON with 1-based
 * positions.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.product.log

import action.Action

import androidx.lifecycle.LifecycleOwner

import impression.ImpressionLogger

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.common.filter.util.FilterUtils

import logging.BaseLogService

import logutil.LogBuilderUtils

import navigation.NavigationAction.NavigationEvent

import org.json.JSONObject

import product.ProductEvent

import user.session.UserSession as UserInfoManager

class FavoriteProductLogService(lifecycleOwner: LifecycleOwner): BaseLogService(lifecycleOwner) {
    override val enabled: Boolean = true
    override val isPage: Boolean = false
    /**
     * When true, product and favorite clicks carry the favorite_recommend section; navigation
     * clicks ignore it.
     */
    var isRecommend = false
    /**
     * The set drops duplicate filters and iterates in insertion order when it is turned into the
     * filter query string.
     */
    val selectedFilters = LinkedHashSet<Filter>()
    /**
     * Built on first access with an empty filter property, because buildFilterLog turns null into
     * an empty string.
     */
    val favoriteImpressionLogger: ImpressionLogger by lazy {
        ImpressionLogger(lifecycleOwner.lifecycle, buildFilterLog(null), isEnabled = true)
    }
    /**
     * Uses the same page and event name as the filter logger, but is tagged with the
     * favorite_recommend section and has no filter property.
     */
    val favoriteRecommendImpressionLogger: ImpressionLogger by lazy {
        val builder = LogEvent.Builder()
        builder.pageName(PageName.favorite_list)
        builder.eventName(EventName.IMPRESSION)
        builder.section = Section.favorite_recommend
        ImpressionLogger(lifecycleOwner.lifecycle, LogEvent(builder), isEnabled = true)
    }

    override fun logResume() {
        KinesisLogger.log(pageName = PageName.favorite_list, eventName = EventName.RESUME)
    }

    override fun logView() {
        KinesisLogger.log(pageName = PageName.favorite_list, eventName = EventName.VIEW)
    }

    /**
     * Events that match none of the branches are dropped without logging.
     */
    override fun logEvent(event: Action) {
        when {
            event is ProductEvent.ProductClickEvent -> {
                KinesisLogger.log(
                    pageName = PageName.favorite_list,
                    eventName = EventName.CLICK,
                    section = if (isRecommend) Section.favorite_recommend else null,
                    objectType = ObjectType.product_uuid,
                    objectName = event.item.product.uuid,
                    stringProps = mutableMapOf<PropertyKey, Any>(
                        PropertyKey.filter to FilterUtils.toQueryString(selectedFilters),
                        PropertyKey.product_log_detail to event.item.product.logDetail
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any>(
                        PropertyKey.position to event.item.let { it.position + 1 }
                    )
                )
            }
            event is ProductEvent.FavoriteClickEvent -> {

                // Guests and the test account are not logged
                if(UserInfoManager.getInstance().userInfo?.userId.let { !(it.isNullOrEmpty() || it == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")} ) {
                    val b = event.item
                    KinesisLogger.log(
                        pageName = PageName.favorite_list,
                        eventName = EventName.CLICK,
                        section = if (isRecommend) Section.favorite_recommend else null,
                        objectName = "add_to_favorite",
                        stringProps =
                        mutableMapOf<PropertyKey, Any>(
                            PropertyKey.product_uuid to b.product.uuid,
                            PropertyKey.action to if (b.favoriteStatus.isFavorite) "off" else "on",
                            PropertyKey.product_log_detail to b.product.logDetail
                        ),
                        numberProps = mutableMapOf<PropertyKey, Any>(
                            PropertyKey.position to b.position.let { it + 1 }
                        )
                    )
                }

            }
            // Navigation clicks always use the list_navigation section and send the item's uuid as
            // the object name.
            event is NavigationEvent -> {
                KinesisLogger.log(
                    pageName = PageName.favorite_list,
                    eventName = EventName.CLICK,
                    section = Section.list_navigation,
                    stringProps =
                    mutableMapOf<PropertyKey, Any>(
                        PropertyKey.filter to FilterUtils.toQueryString(selectedFilters)
                    ),
                    objectName = event.item.uuid
                )
            }
        }
    }

    /**
     * Null or empty data gives a single entry with position 0; otherwise the entries start at
     * position 1.
     */
    fun getProductLogs(data: List<ProductsResponse>?): List<JSONObject> {
        val tmpLogs = mutableListOf<JSONObject>()
        if (data.isNullOrEmpty()) {
            tmpLogs.add(JSONObject().apply {
                put("position", 0)
            })
        } else {
            tmpLogs.addAll(buildProductLogs(data, 0))
        }
        return tmpLogs
    }

    companion object {
        /**
         * With startPosition 10 and two products, the positions are 11 and 12; null data gives an
         * empty list.
         */
        fun buildProductLogs(data: List<ProductsResponse>?, startPosition: Int): List<JSONObject> {
            return data?.mapIndexed { i, value: ProductsResponse ->
                JSONObject().apply {
                    put("position", startPosition.plus(i).plus(1))
                    put("product_uuid", value.uuid)
                    put("product_log_detail", value.logDetail)
                }
            }.orEmpty()
        }

        /**
         * Builds an impression event for the favorite list with a filter property, using an empty
         * string when the query is null.
         */
        fun buildFilterLog(filterQuery: String?): LogEvent {
            val builder = LogEvent.Builder()
            builder.pageName(PageName.favorite_list)
            builder.eventName(EventName.IMPRESSION)
            return LogBuilderUtils.withProperty(
                builder,
                PropertyKey.filter,
                filterQuery ?: "",
                builder
            )
        }
    }
}
