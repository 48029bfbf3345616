/*
 * Logs Kinesis analytics for a product list screen. It covers clicks from UI actions, a top-banner
 * impression limited per pause cycle, view and resume events, and an impression logger for list
 * items. categoryId and selectedFilters are mutable state read when each event is logged, so
 * callers must update them before the event they describe. The impression logger is built lazily
 * and fixes its category and filter at first access.
 */
package productlist.analytics

import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import android.support.v4.media.session.a_2
import androidx.lifecycle.x_2
import app.banner.BannerAction
import app.banner.BannerItemBase
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.result5.BaseEvent
import events.UiEvent
import filter.state.FilterEvent
import filterquery.buildQuery
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONObject
import session.UserSession

class ProductListTracker(
    owner: x_2,
    initialCategoryId: String,
    val deeplinkUri: String,
) : BaseLogObserver(owner) {
    /**
     * Reset in onPause, so the banner impression is logged at most once between pauses.
     */
    private var impressionSent = false
    override fun isViewTracked(): Boolean = true
    override val isExposureEnabled: Boolean = true
    var categoryId: String = initialCategoryId
    /**
     * A set, so the same pair added twice counts once; buildQuery turns it into the filter string
     * sent with clicks and impressions.
     */
    val selectedFilters = mutableSetOf<Pair<String, String>>()
    /**
     * Lazy, so the category and filter written into its event builder are those at first access;
     * later changes to categoryId or selectedFilters don't reach it.
     */
    val impressionTracker = lazy {
        ListImpressionLogger(owner.lifecycle, createEventBuilder(selectedFilters.buildQuery()))
    }

    override fun onEvent(action: UiEvent) {
        when (action) {
            is BannerAction.ClickBanner -> {
                // Logs the banner's own scheme as the deeplink, not the screen's deeplinkUri.
                KinesisLogger.logEvent(
                    pageName = PageName.product_list,
                    section = Section.top_banner,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(PropertyKey.deeplink_uri to action.scheme)
                )
            }

            is FilterEvent.ListItemClick -> {
                KinesisLogger.logEvent(
                    pageName = PageName.product_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = action.item.displayName,
                    objectType = action.item.objectType,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to categoryId,
                        PropertyKey.filter to selectedFilters.buildQuery(),
                        PropertyKey.deeplink_uri to deeplinkUri
                    )
                )
            }

            is ProductEvent.ShowDetails -> {
                // Position is sent one-based: the item at position 0 is logged as 1.
                KinesisLogger.logEvent(
                    pageName = PageName.product_list,
                    eventName = EventName.CLICK,
                    objectName = action.item.productResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to categoryId,
                        PropertyKey.filter to selectedFilters.buildQuery(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to action.item.productResponse.logProperty
                    ),
                    numberProps = mapOf(PropertyKey.position to (action.item.position.plus(1))
                    )
                )
            }

            is ProductEvent.ItemSelected -> {
                // Creates and stores a session when none exists, so getUserInfo never receives
                // null.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userId = UserSession.getUserInfo(session)?.uuid
                // Signed-out users and the guest account log no action
                val isGuest = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    // Any failure during the check counts the user as a guest.
                    true
                }
                // For guests the action property is null, but the click is still logged. Otherwise
                // toActiveType maps the item's current selected flag to the action name.
                val eventName = if (isGuest) null
                else KinesisLogger.toActiveType(action.item.isSelectedObservable.get()).name

                KinesisLogger.logEvent(
                    pageName = PageName.product_list,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.display_category_id to categoryId,
                        PropertyKey.product_uuid to action.item.productResponse.uuid,
                        PropertyKey.action to eventName,
                        PropertyKey.filter to selectedFilters.buildQuery(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to action.item.productResponse.logProperty
                    ),
                    numberProps = mapOf(PropertyKey.position to (action.item.position.plus(1))
                    )
                )
            }
        }
    }

    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is BannerItemBase.BannerItem -> {
                // Only the first BannerItem since creation or the last onPause is logged; later
                // ones return early.
                if (impressionSent) return
                impressionSent = true

                KinesisLogger.logEvent(
                    pageName = PageName.product_list,
                    section = Section.top_banner,
                    eventName = EventName.IMPRESSION,
                    stringProps = mapOf(PropertyKey.deeplink_uri to event.scheme)
                )
            }
        }
    }

    /**
     * Logs the current categoryId as the clicked object and prevCategoryId as a property, so
     * categoryId must already hold the new value. It then logs VIEW and RESUME as if the screen
     * had opened again.
     */
    fun logSectionClick(
        section: Section,
        prevCategoryId: String,
        filter: String?,
    ) {
        KinesisLogger.logEvent(
            pageName = PageName.product_list,
            eventName = EventName.CLICK,
            objectName = this.categoryId,
            objectType = ObjectType.display_category_id,
            stringProps = mapOf(
                PropertyKey.display_category_id to prevCategoryId,
                PropertyKey.deeplink_uri to deeplinkUri,
                PropertyKey.filter to filter
            ),
            section = section
        )
        onCreateWork()
        onResumeWork()
    }

    override fun onCreateWork() {
        logEvent(eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(eventName = EventName.RESUME)
    }

    override fun onPause() {
        // Lets the next BannerItem log an impression again once the screen comes back.
        impressionSent = false
    }

    /**
     * Shared by the VIEW and RESUME events; it carries only the current categoryId.
     */
    fun logEvent(eventName: EventName) {
        KinesisLogger.logEvent(
            pageName = PageName.product_list,
            eventName = eventName,
            stringProps = mapOf(PropertyKey.display_category_id to categoryId)
        )
    }

    /**
     * Builds the impression event template with page, IMPRESSION, categoryId and the given filter,
     * reading categoryId at call time. The deeplink property is passed with the builder to the
     * returned call.
     */
    fun createEventBuilder(
        filter: String
    ): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.product_list)
        builder.setEventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.display_category_id, categoryId)
        builder.putString(PropertyKey.filter, filter)
        return a_2.q(builder, PropertyKey.deeplink_uri, deeplinkUri, builder)
    }

    companion object {
        /**
         * Builds one JSON log per product, with a one-based position shifted by offset. With
         * offset 20, the first product gets position 21. An empty list yields an empty result.
         */
        fun buildProductLogs(
            productList: List<ProductsResponse>,
            offset: Int
        ): ArrayList<JSONObject> {
            return ArrayList<JSONObject>().apply {
                productList.forEachIndexed { index, response ->
                    val productLog = JSONObject().apply {
                        put("position", index + offset + 1)
                        put("product_uuid", response.uuid)
                        put("product_log_detail", response.logProperty)
                    }
                    add(productLog)
                }
            }
        }
    }

    /**
     * Takes the same three values as the constructor and returns a tracker built from them.
     */
    interface Factory {
        fun create(
            owner: x_2,
            categoryId: String,
            deeplinkUri: String,
        ): ProductListTracker
    }
}
