/*
 * Sends analytics events for the category product list screen through KinesisLogger, tagging each
 * with the current category id, the deeplink uri and, for clicks and impressions, the filter
 * query. logEvent picks a record by event type; the create and resume hooks send VIEW and RESUME
 * events. currentCategoryId and filterSet are mutable state read at each log call, so callers
 * update them before logging. toProductLogJson turns a page of products into JSON rows with
 * 1-based positions.
 */
package kr.zalnobex.me.idus.v2.presentation.category.product.log

import filterevent.FilterEvent
import filterquery.buildQuery
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import org.json.JSONObject
import favorite.FavoriteEvents
import usersession.UserSession

class CategoryProductListLogService(
    initialCategoryId: String,
    val deeplinkUri: String,
    lifecycleOwner: LifecycleOwner,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface LogMarker

    override fun isResumeLogEnabled() = true

    override fun isCreateLogEnabled() = true

    /**
     * Read at log time rather than captured, so reassigning it changes every later event except
     * the impressionLogger event that is already built.
     */
    var currentCategoryId: String = initialCategoryId
    /**
     * Insertion-ordered, so buildQuery sees filters in the order they were added, and a repeated
     * pair is stored once.
     */
    val filterSet = linkedSetOf<Pair<String, String>>()

    /**
     * Built on first access from the category id at that moment and a null filter; later category
     * changes do not update this logger's event.
     */
    val impressionLogger by lazy {
        val logEvent = buildImpressionLog(null)
        ListImpressionLogger(lifecycleOwner.lifecycle, logEvent)
    }

    /**
     * Events of any other type match no branch and are not logged.
     */
    override fun logEvent(logEvent: LogEvent) {
        when {
            logEvent is FavoriteEvents.ProductClick -> {
                val target = logEvent.target
                logProductClick(
                    target.product.logProperty,
                    target.product.uuid,
                    filterSet.buildQuery(),
                    target.position
                )
            }
            logEvent is FilterEvent.ItemClick -> {
                // A null item or label is logged with an empty object name.
                val itemName = logEvent.item?.label ?: ""
                val filterKey = filterSet.buildQuery()
                KinesisLogger.log(
                    pageName = PageName.product_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = itemName,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to currentCategoryId,
                        PropertyKey.filter to filterKey,
                        PropertyKey.deeplink_uri to deeplinkUri,
                    )
                )
            }
            logEvent is FavoriteEvents.FavoriteClick -> {
                val target = logEvent.target
                val userId = UserSession.getInstance().userInfo?.uuid
                // 게스트 사용자는 action 없이 기록한다
                val isGuestUser = try {
                    if (userId != null && userId != "") {
                        userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                val action = if (isGuestUser) {
                    null
                } else {
                    // Uses the favorite state held at click time, so the action reflects the state
                    // isFavorite reports when this line runs.
                    KinesisLogger.toAction(target.isFavorite.get()).name
                }
                val filterKey = filterSet.buildQuery()
                KinesisLogger.log(
                    pageName = PageName.product_list,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to currentCategoryId,
                        PropertyKey.product_uuid to target.product.uuid,
                        PropertyKey.action to action,
                        PropertyKey.filter to filterKey,
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to target.product.logProperty,
                    ),
                    numberProps = mapOf(PropertyKey.position to target.position + 1),
                )
            }
        }
    }

    /**
     * Position is stored 0-based and logged 1-based, so index 0 becomes position 1.
     */
    private fun logProductClick(product: String?, productUuid: String?, filterKey: String?, position: Int) {
        KinesisLogger.log(
            pageName = PageName.product_list,
            eventName = EventName.CLICK,
            objectName = productUuid,
            objectType = ObjectType.product_uuid,
            stringProps = mapOf(
                PropertyKey.display_category_id to currentCategoryId,
                PropertyKey.filter to filterKey,
                PropertyKey.deeplink_uri to deeplinkUri,
                PropertyKey.product_log_detail to product
            ),
            numberProps = mapOf(PropertyKey.position to position + 1),
        )
    }

    /**
     * Captures currentCategoryId when called, so an event built before a category change keeps the
     * old id.
     */
    fun buildImpressionLog(filter: String?): KinesisEvent = KinesisEvent.Builder().run {
        setPage(PageName.product_list)
        setEvent(EventName.IMPRESSION)
        setProperty(PropertyKey.display_category_id, currentCategoryId)
        setProperty(PropertyKey.filter, filter)
        setProperty(PropertyKey.deeplink_uri, deeplinkUri)
        create()
    }

    /**
     * The object name is currentCategoryId while the display_category_id property is
     * prevCategoryId, so the caller must set currentCategoryId to the new category first.
     */
    fun logCategoryChange(prevCategoryId: String, filter: String?, section: Section) {
        KinesisLogger.log(
            pageName = PageName.product_list,
            eventName = EventName.CLICK,
            objectName = currentCategoryId,
            objectType = ObjectType.display_category_id,
            section = section,
            stringProps = mapOf(
                PropertyKey.display_category_id to prevCategoryId,
                PropertyKey.deeplink_uri to deeplinkUri,
                PropertyKey.filter to filter
            )
        )
        // Sends VIEW and then RESUME for the new category, as if the screen were opened again.
        logOnCreate()
        logOnResume()
    }

    /**
     * Carries only the category id, without filter or deeplink properties.
     */
    fun logCategoryEvent(eventName: EventName) {
        KinesisLogger.log(
            pageName = PageName.product_list,
            eventName = eventName,
            stringProps = mapOf(
                PropertyKey.display_category_id to currentCategoryId
            )
        )
    }

    override fun logOnResume() {
        logCategoryEvent(EventName.RESUME)
    }

    override fun logOnCreate() {
        logCategoryEvent(EventName.VIEW)
    }

    companion object {
        @JvmStatic
        fun toProductLogJson(
            initialIndex: Int,
            productList: List<ProductsResponse>
        ): List<JSONObject> {
            // The position continues from initialIndex, so with initialIndex 20 the first product
            // is logged at position 21.
            return productList.mapIndexed { position, product ->
                JSONObject().apply {
                    put(PropertyKey.position.name, position + initialIndex + 1)
                    put(PropertyKey.product_uuid.name, product.uuid)
                    put(PropertyKey.product_log_detail.name, product.logProperty)
                }
            }
        }
    }

}
