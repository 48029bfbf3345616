/*
 * Logs the favourites list screen's analytics to Kinesis: resume and view events, clicks on
 * products, the favourite toggle and filter buttons, and list impressions. Click events read two
 * pieces of mutable state that the screen sets: appliedFilters supplies the filter property and
 * recommendMode picks the section. Two lazily built ListImpressionLogger instances tie impressions
 * to the owner's lifecycle, one for favourites and one for recommendations, and onFilterChanged
 * resets only the first. The companion's helpers turn a product list into JSON objects with
 * 1-based positions, and buildPositionJsons uses them.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.product.log

import dy.FilterEvents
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
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent
import org.json.JSONObject
import favorite.FavoriteEvents
import tj.UserSession

class FavoriteProductLogService(lifecycleOwner: LifecycleOwner) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Fixed at true, so isResumeLogEnabled always answers true and this class never switches the
     * RESUME event off.
     */
    private val impressionEnabled = true
    /**
     * Filters are held as key/value pairs, and a linked set drops duplicate pairs and keeps
     * insertion order. Its contents are read at click time, so the screen must update it before
     * the events it should affect are logged.
     */
    val appliedFilters: LinkedHashSet<Pair<String, String>> = linkedSetOf()

    /**
     * When true, product and favourite clicks carry Section.favorite_recommend; when false their
     * section is null.
     */
    var recommendMode = false

    /**
     * Built on first use with an empty filter property. Each item is logged once per logger.
     */
    val favoriteImpressionLogger = lazy {
        // Held as a Lazy, not a delegated property, so callers must go through .value to reach the
        // logger.
        ListImpressionLogger(
            lifecycle = lifecycleOwner.lifecycle,
            event = buildFilterImpressionParams(null)
        )
    }

    val favoriteRecommendImpressionLogger = lazy {
        // Uses a fixed event with the favorite_recommend section and no filter property, so
        // recommendation impressions do not vary with the applied filters.
        ListImpressionLogger(
            lifecycle = lifecycleOwner.lifecycle,
            event = KinesisEvent.Builder()
                .setPageName(PageName.favorite_list)
                .setEventName(EventName.IMPRESSION)
                .setSection(Section.favorite_recommend)
                .build()
        )
    }

    override fun isResumeLogEnabled(): Boolean {
        return impressionEnabled
    }

    /**
     * Always false here, even though logOnCreate still defines the VIEW event.
     */
    override fun isCreateLogEnabled(): Boolean {
        return false
    }

    override fun logOnResume() {
        KinesisLogger.v2Event(
            pageName = PageName.favorite_list,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.v2Event(
            pageName = PageName.favorite_list,
            eventName = EventName.VIEW
        )
    }

    /**
     * Events of any other type fall through the when and are not logged.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is FavoriteEvents.ProductClick -> {
                // Position is sent 1-based, so an item at index 0 is logged as position 1. The
                // filter property reflects appliedFilters at the moment of the click.
                KinesisLogger.v2Event(
                    pageName = PageName.favorite_list,
                    section = if (recommendMode) Section.favorite_recommend else null,
                    eventName = EventName.CLICK,
                    objectName = event.target.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.filter to appliedFilters.buildQuery(),
                        PropertyKey.product_log_detail to event.target.product.logProperty
                    ),
                    numberProps = mapOf(PropertyKey.position to event.target.position + 1)
                )
            }
            is FavoriteEvents.FavoriteClick -> {
                // Guests (no id, empty id or the placeholder guest id) are not logged
                val userUuid = UserSession.getSingletonInstance().userInfo?.uuid
                // Any exception during the check counts as a guest, so a failure drops the event
                // rather than logging it.
                val isGuest = try {
                    userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } catch (e: Exception) {
                    true
                }
                if (!isGuest) {
                    // The action is off when the item is currently marked favourite and on
                    // otherwise, read from isFavorite when the event is handled.
                    KinesisLogger.v2Event(
                        pageName = PageName.favorite_list,
                        section = if (recommendMode) Section.favorite_recommend else null,
                        eventName = EventName.CLICK,
                        objectName = Object.add_to_favorite.name,
                        stringProps = mapOf(
                            PropertyKey.product_uuid to event.target.product.uuid,
                            PropertyKey.action to (if (event.target.isFavorite.get()) ActiveType.off else ActiveType.on).name,
                            PropertyKey.product_log_detail to event.target.product.logProperty
                        ),
                        numberProps = mapOf(PropertyKey.position to event.target.position + 1)
                    )
                }
            }
            is FilterEvents.FavoriteTarget -> {
                // A missing filter button gives an empty object name rather than skipping the
                // event.
                KinesisLogger.v2Event(
                    pageName = PageName.favorite_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = event.filterButton?.displayName ?: "",
                    stringProps = mutableMapOf(
                        PropertyKey.filter to appliedFilters.buildQuery()
                    )
                )
            }
        }
    }

    /**
     * A changed filter shows a new list, so the favorite impressions logged so far are forgotten
     * and the filtered products are logged again.
     */
    fun onFilterChanged() {
        // Reading .value builds the favourites logger here if nothing has touched it yet; the
        // recommendation logger is left as it is.
        favoriteImpressionLogger.value.replaceObjects(emptyList())
    }

    /**
     * Null or empty input gives a one-element list holding only position DEFAULT_POSITION (0).
     * Otherwise positions start at 1, so three products give 1, 2 and 3.
     */
    fun buildPositionJsons(favoriteProducts: List<ProductsResponse>?): List<JSONObject> {
        val positionJsons = mutableListOf<JSONObject>()

        if (favoriteProducts.isNullOrEmpty()) {
            JSONObject().apply {
                put(PropertyKey.position.name, DEFAULT_POSITION)
            }.run(positionJsons::add)
        } else {
            positionJsons.addAll(buildProductLogs(position = 0, favoriteProducts))
        }

        return positionJsons
    }

    companion object {
        /**
         * A null logName becomes an empty filter property.
         */
        fun buildFilterImpressionParams(logName: String?): KinesisEvent {
            return KinesisEvent.Builder()
                .setPageName(PageName.favorite_list)
                .setEventName(EventName.IMPRESSION)
                .addProperty(PropertyKey.filter, logName.orEmpty())
                .build()
        }

        fun buildProductLogs(
            position: Int,
            favoriteProducts: List<ProductsResponse>?
        ): List<JSONObject> {
            // Positions are offset by position and made 1-based, so position 10 with index 0 gives
            // 11. A null list yields an empty list.
            return favoriteProducts?.mapIndexed { index, product ->
                JSONObject().apply {
                    put(PropertyKey.position.name, position + index + 1)
                    put(PropertyKey.product_uuid.name, product.uuid)
                    put(PropertyKey.product_log_detail.name, product.logProperty)
                }
            } ?: emptyList()
        }

        private const val DEFAULT_POSITION = 0
    }

    /**
     * Any implementer gets log() as a default method that builds a new service on each call.
     */
    interface LogMarker {
        /** The screen's log service over [lifecycleOwner] (the favourites list builds its own; the marker holds no state). */
        fun log(lifecycleOwner: LifecycleOwner): FavoriteProductLogService = FavoriteProductLogService(lifecycleOwner)
    }
}
