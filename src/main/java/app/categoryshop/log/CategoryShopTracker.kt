/*
 * Logs analytics events for one category shop page, tied to a lifecycle owner through
 * BaseLogObserver. onCreateWork and onResumeWork send VIEW and RESUME. onEvent turns each
 * ShopEvent click into a log, either directly or through logProductClick, logSeeAllClick and
 * logTopNavigationClick, and turns every zero-based index into a one-based number. onBaseEvent
 * logs banner and showroom impressions once each, using impressedBannerIds and impressedShowrooms
 * as memory that lasts as long as the tracker. sendProductImpressions builds item JSON and a
 * template from buildProductListImpression and passes both to the lazily created sender; that
 * template reads the mutable modelType and isSurvey at the moment of the call.
 */
package app.categoryshop.log

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.categoryshop2.CategoryShopProductItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.logging2.BaseLogObserver
import category.shop.action.ShopEvent
import category.shop.action.ShopImpressionEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONArray
import org.json.JSONObject
import app.result5.BaseEvent
import uievent.UiEvent

class CategoryShopTracker constructor(
    owner: LifecycleOwner,
    val categoryShopId: String,
    val pageName: PageName
) : BaseLogObserver(owner) {

    override fun isViewTracked() = true

    /**
     * Holds the eventValue of each banner impression already logged. Nothing shown ever clears it,
     * and contains is a linear scan over the list.
     */
    val impressedBannerIds = ArrayList<String>()
    // showroom id and page position pairs whose impression was already logged
    val impressedShowrooms = ArrayList<Pair<String, Int>>()

    /**
     * Built on first access, which is the first sendProductImpressions call, so one impression
     * logger serves every product unit. It is bound to the owner's lifecycle and a template for
     * the product_list section.
     */
    val sender by lazy { createSectionTracker(Section.product_list) }

    override val isManualTracking = false

    /**
     * Every call sends a RESUME log for pageName whose only string property is the shop id.
     */
    override fun onResumeWork() {
        logEvent(
            eventName = EventName.RESUME,
            pageName = pageName,
            stringProps = mapOf(PropertyKey.category_shop_id to categoryShopId)
        )
    }

    /**
     * Sends the VIEW log with the same single shop id property as the resume log.
     */
    override fun onCreateWork() {
        logEvent(
            eventName = EventName.VIEW,
            pageName = pageName,
            stringProps = mapOf(PropertyKey.category_shop_id to categoryShopId)
        )
    }

    /**
     * Only the listed ShopEvent types produce a log; any other UiEvent falls through silently.
     * Inside the event.run blocks, names such as modelType and isSurvey resolve to the event's own
     * members if it has them, and otherwise to this tracker's fields. ShopLoadMoreEvent logs a
     * fixed see_all click in the shortcut section, with no objectType.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ShopEvent.ShopHeaderEvent ->
                event.run {
                    // Null text fields are logged as empty strings rather than dropped, so all
                    // three string keys are always present. A zero-based count of 0 is logged as
                    // position 1.
                    logEvent(
                        section = Section.main_banner,
                        eventName = EventName.CLICK,
                        // The listed event's fields in the order ImageTitleBinding2 fills them:
                        // (banner item id, position, deeplink, banner set label).
                        eventValue = title.orEmpty(),
                        objectType = ObjectType.banner_item_id,
                        stringProps = mapOf(
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.banner_set_id to link.orEmpty(),
                            PropertyKey.deeplink_uri to subtitle.orEmpty()
                        ),
                        pageName = pageName,
                        numberProps = mapOf(PropertyKey.position to count.plus(1))
                    )
                }
            is ShopEvent.ShopSearchEvent ->
                event.run {
                    // The search keyword is logged as a display_category_id in the shortcut
                    // section, with an empty string when it is null.
                    logEvent(
                        section = Section.shortcut,
                        eventName = EventName.CLICK,
                        eventValue = event.keyword.orEmpty(),
                        objectType = ObjectType.display_category_id,
                        pageName = pageName,
                        stringProps = mapOf(
                            PropertyKey.category_shop_id to categoryShopId
                        )
                    )
                }
            is ShopEvent.ShopLoadMoreEvent ->
                logEvent(
                    section = Section.shortcut,
                    eventName = EventName.CLICK,
                    eventValue = "see_all",
                    pageName = pageName,
                    stringProps = mapOf(PropertyKey.category_shop_id to categoryShopId)
                )
            is ShopEvent.ShopBannerEvent ->
                event.run {
                    // Logged as a product click in the newproduct_recommend section, with bannerId
                    // as the eventValue. For example, position 2 and count 0 are logged as
                    // position 3 and unit_position 1.
                    logProductClick(
                        section = Section.newproduct_recommend,
                        eventValue = bannerId.orEmpty(),
                        propertyMap =
                        mapOf(
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.model_type to modelType,
                            PropertyKey.is_survey to isSurvey
                        ),
                        propertyNumbers =
                        mapOf(
                            PropertyKey.position to position.plus(1),
                            PropertyKey.unit_position to count.plus(1)
                        )
                    )
                }
            is ShopEvent.ShopProductsEvent ->
                event.run {
                    // isExpanded picks the label in logSeeAllClick: true gives scroll_end and
                    // false gives bottom.
                    logSeeAllClick(
                        isScrollEnd = isExpanded,
                        section = Section.newproduct_recommend,
                        propertyMap =
                        mapOf(
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.model_type to modelType,
                            PropertyKey.is_survey to isSurvey
                        ),
                        propertyNumbers = mapOf(PropertyKey.unit_position to position.plus(1))
                    )
                }
            is ShopEvent.ShopSortEvent ->
                event.run {
                    // A mutable map is used so page_position can be left out when selectedIndex is
                    // null. For example, position 0, index 2, total 4 and no selection log 1, 3
                    // and 5 with no page_position key.
                    val propertyNumbers = mutableMapOf<PropertyKey, Number>().apply {
                        put(PropertyKey.position, position.plus(1))
                        put(PropertyKey.unit_position, index.plus(1))
                        put(PropertyKey.same_unit_position, total.plus(1))
                        selectedIndex?.let { put(PropertyKey.page_position, it.plus(1)) }
                    }

                    // sortKey becomes the product click's eventValue; sortName and link fill
                    // showroom_id and showroom_type as they stand.
                    logProductClick(
                        section = Section.showroom,
                        eventValue = sortKey.orEmpty(),
                        propertyMap =
                        mapOf(
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.showroom_id to sortName.orEmpty(),
                            PropertyKey.showroom_type to link.orEmpty()
                        ),
                        propertyNumbers = propertyNumbers
                    )
                }
            is ShopEvent.ShopShowroomEvent ->
                event.run {
                    // The same see_all path as the products event, in the showroom section, with
                    // isSelected choosing between scroll_end and bottom.
                    logSeeAllClick(
                        isScrollEnd = isSelected,
                        section = Section.showroom,
                        propertyMap =
                        mapOf(
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.showroom_id to showroomId,
                            PropertyKey.showroom_type to title.orEmpty()
                        ),
                        propertyNumbers =
                        mapOf(
                            PropertyKey.unit_position to position.plus(1),
                            PropertyKey.same_unit_position to count.plus(1)
                        )
                    )
                }
            is ShopEvent.ShopFilterEvent ->
                event.run {
                    // Passing null as isScrollEnd makes logSeeAllClick pass a null logLabel, so
                    // filter clicks carry neither label.
                    logSeeAllClick(
                        isScrollEnd = null,
                        section = Section.product_list,
                        propertyMap =
                        mapOf(
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.display_category_id to filterId.orEmpty(),
                            PropertyKey.display_category_name to filterName.orEmpty(),
                            PropertyKey.model_type to modelType,
                            PropertyKey.is_survey to isSurvey
                        ),
                        propertyNumbers = mapOf(PropertyKey.unit_position to position.plus(1))
                    )
                }
            is ShopEvent.ShopCategorySelectEvent ->
                event.run {
                    // category.code is the eventValue. When subCategory is null, both its id and
                    // name are logged as empty strings rather than omitted.
                    logEvent(
                        section = Section.product_list,
                        eventName = EventName.CLICK,
                        eventValue = category.code,
                        objectType = ObjectType.display_category_id,
                        stringProps =
                        mapOf(
                            PropertyKey.category_shop_id to categoryShopId,
                            PropertyKey.display_category_id to subCategory?.code.orEmpty(),
                            PropertyKey.display_category_name to subCategory?.title.orEmpty(),
                            PropertyKey.model_type to modelType,
                            PropertyKey.is_survey to isSurvey
                        ),
                        pageName = pageName,
                        numberProps = mapOf(PropertyKey.unit_position to position.plus(1))
                    )
                }
            is ShopEvent.ShopCategoryEvent ->
                event.run {
                    // Null extra and name fields are logged as empty strings. productUuid is used
                    // as the click's eventValue below.
                    val propertyMap = mutableMapOf(
                        PropertyKey.category_shop_id to categoryShopId,
                        PropertyKey.display_category_id to extra.orEmpty(),
                        PropertyKey.display_category_name to name.orEmpty(),
                        PropertyKey.model_type to modelType,
                        PropertyKey.is_survey to isSurvey
                    )
                        .apply {
                            // product_log_detail is put only when present, keeping the key out of
                            // the log for products without one.
                            // ProductCardBinding9 passes the product's log property in the fifth slot.
                            imageUrl?.let { put(PropertyKey.product_log_detail, it) }
                        }

                    // For example, position 0 and count 4 are logged as position 1 and
                    // unit_position 5.
                    logProductClick(
                        section = Section.product_list,
                        eventValue = productUuid,
                        propertyMap = propertyMap,
                        propertyNumbers = mapOf(
                            PropertyKey.position to position.plus(1),
                            PropertyKey.unit_position to count.plus(1)
                        )
                    )
                }
            is ShopEvent.ShopEmptyEvent -> {
                // This branch and the next two take no data from the event; each maps its event
                // type to a fixed top navigation eventValue.
                logTopNavigationClick(
                    eventValue = "search"
                )
            }
            is ShopEvent.ShopRefreshEvent -> {
                logTopNavigationClick(
                    eventValue = "home"
                )
            }
            is ShopEvent.ShopScrollEvent -> {
                logTopNavigationClick(
                    eventValue = "cart"
                )
            }
        }
    }

    /**
     * Only the two impression types are handled, and any other BaseEvent is ignored. Both branches
     * check and then record their key before logging, so a repeated event for the same key is
     * skipped.
     */
    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is ShopImpressionEvent.ShopImpressionItem -> {
                with(event) {
                    // Banner impressions are deduplicated by eventValue alone for the life of this
                    // tracker, so a banner that scrolls out and back in is logged once; position
                    // and banner set are not part of the key.
                    // The listed item's fields in the banner click's order: (banner item id,
                    // position, deeplink, banner set).
                    val eventValue = uuid.orEmpty()
                    // A null uuid becomes an empty string, so every banner without a uuid shares
                    // one key and only the first of them is logged.
                    if (!impressedBannerIds.contains(eventValue)) {
                        impressedBannerIds.add(eventValue)
                        // imageUrl fills banner_set_id and title fills deeplink_uri. The
                        // zero-based position is logged one-based.
                        logEvent(
                            section = Section.main_banner,
                            eventName = EventName.IMPRESSION,
                            eventValue = eventValue,
                            objectType = ObjectType.banner_item_id,
                            stringProps = mapOf(
                                PropertyKey.category_shop_id to categoryShopId,
                                PropertyKey.banner_set_id to imageUrl.orEmpty(),
                                PropertyKey.deeplink_uri to title.orEmpty()
                            ),
                            pageName = pageName,
                            numberProps = mapOf(PropertyKey.position to position.plus(1))
                        )
                    }
                }
            }
            is ShopImpressionEvent.ShopImpressionBatch -> {
                with(event) {
                    // Pair equality compares both parts, so the same showroom on a new page is
                    // logged again. For example, after ("s1", 0) is logged, ("s1", 1) logs but a
                    // second ("s1", 0) does not.
                    val showroomKey = showroomId to pageIndex
                    if (!impressedShowrooms.contains(showroomKey)) {
                        impressedShowrooms.add(showroomId to pageIndex)
                        // The showroom impression has no eventValue or objectType, and
                        // showroom_type is always the literal "grid".
                        logEvent(
                            section = Section.showroom,
                            eventName = EventName.IMPRESSION,
                            stringProps = mapOf(
                                PropertyKey.category_shop_id to categoryShopId,
                                PropertyKey.showroom_id to showroomId,
                                PropertyKey.showroom_type to "grid"
                            ),
                            pageName = pageName,
                            items = JSONArray().apply {
                                // The items are copied in their existing order. For example,
                                // pageSize 4, position 0 and pageIndex 2 give unit_position 5,
                                // same_unit_position 1 and page_position 3.
                                impressionLogData.forEach { put(it) }
                            },
                            numberProps =
                            mapOf(
                                PropertyKey.unit_position to event.pageSize.plus(1),
                                PropertyKey.same_unit_position to event.position.plus(1),
                                PropertyKey.page_position to event.pageIndex.plus(1)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Both start empty and are public and mutable. buildProductListImpression reads them on each
     * call, so a change affects later product impressions but not templates already built.
     */
    var modelType = ""
    var isSurvey = ""

    /**
     * Builds the per-unit template that is paired with the item list in sendProductImpressions.
     * The section is set through the builder's property inside apply, and position 0 is logged as
     * unit_position 1.
     */
    fun buildProductListImpression(position: Int, displayCategoryId: String): KinesisEvent {
        val builder = KinesisEvent.Builder()
            .setPageName(pageName)
            .apply { section = Section.product_list }
            .setEventName(EventName.IMPRESSION)
            .putString(PropertyKey.category_shop_id, categoryShopId)
            .putString(PropertyKey.display_category_id, displayCategoryId)
            .putNumber(PropertyKey.unit_position, position.plus(1))
        // modelType and isSurvey are read only at this point and are empty strings if never
        // assigned.
        return builder
            .putString(PropertyKey.model_type, modelType)
            .putString(PropertyKey.is_survey, isSurvey)
            .build()
    }

    /**
     * Shared by the empty, refresh and scroll events; only eventValue changes, and the shop id is
     * the only property.
     */
    fun logTopNavigationClick(eventValue: String) {
        logEvent(
            section = Section.top_navigation,
            eventName = EventName.CLICK,
            eventValue = eventValue,
            pageName = pageName,
            stringProps = mapOf(PropertyKey.category_shop_id to categoryShopId)
        )
    }

    /**
     * eventValue is always "see_all" and no objectType is sent. Callers supply every string and
     * number property, including the shop id.
     */
    fun logSeeAllClick(
        isScrollEnd: Boolean?,
        section: Section,
        propertyMap: Map<PropertyKey, String>,
        propertyNumbers: Map<PropertyKey, Number>
    ) {
        // The when covers all three states of a nullable Boolean, so no else branch is needed.
        val logLabel = when (isScrollEnd) {
            true -> LogLabel.scroll_end
            false -> LogLabel.bottom
            null -> null
        }

        logEvent(
            logLabel = logLabel,
            section = section,
            eventName = EventName.CLICK,
            eventValue = "see_all",
            pageName = pageName,
            stringProps = propertyMap,
            numberProps = propertyNumbers
        )
    }

    /**
     * Every caller's eventValue is tagged with objectType product_uuid, whatever the value
     * actually is.
     */
    fun logProductClick(
        section: Section,
        eventValue: String,
        propertyMap: Map<PropertyKey, String>,
        propertyNumbers: Map<PropertyKey, Number>
    ) {
        logEvent(
            section = section,
            eventName = EventName.CLICK,
            eventValue = eventValue,
            objectType = ObjectType.product_uuid,
            pageName = pageName,
            stringProps = propertyMap,
            numberProps = propertyNumbers
        )
    }

    /**
     * The template holds only page, section and IMPRESSION; product properties arrive later
     * through the event passed with each replaceObjects call.
     */
    fun createSectionTracker(section: Section): RecyclerImpressionTracker {
        val visibilities = (owner as LifecycleOwner).lifecycle

        val kinesisEvent = KinesisEvent.Builder()
            .setPageName(pageName)
            .apply { this.section = section }
            .setEventName(EventName.IMPRESSION)
            .build()

        // The lifecycle and template are handed to the logger imported under this alias.
        return RecyclerImpressionTracker(visibilities, kinesisEvent)
    }

    /**
     * Each item becomes a JSON object, and the list is passed to sender together with a template
     * for unitPosition and id. An empty list still reaches replaceObjects.
     */
    fun sendProductImpressions(unitPosition: Int, id: String, items: List<CategoryShopProductItem>) {
        val jsonList = items.mapIndexed { index, item ->
            JSONObject().apply {
                // Positions restart at 1 on every call and do not depend on unitPosition; three
                // items are numbered 1, 2 and 3.
                put("position", index + 1)
                put("product_uuid", item.badge.productResponse.uuid)
                // The key is left out for products whose logProperty is null.
                item.badge.productResponse.logProperty?.let { put("product_log_detail", it) }
            }
        }

        // The first call here creates sender through the lazy delegate.
        sender.replaceObjects(
            jsonList,
            buildProductListImpression(unitPosition, id)
        )
    }

    /**
     * Builds a tracker from the same three values as the constructor.
     */
    interface TrackerFactory {
        fun create(
            owner: LifecycleOwner,
            categoryShopId: String,
            pageName: PageName
        ): CategoryShopTracker
    }
}
