/*
 * Turns page lifecycle, click and impression events from a category shop screen into KinesisLogger
 * calls, each tagged with the page name and the shop id. Lifecycle hooks log VIEW and RESUME,
 * logEvent sends each click to a helper, and impression events go through handleImpressionEvent.
 * Banner and showroom impressions are deduplicated through two in-memory key lists that live as
 * long as the service. Product-list impressions go through one shared ListImpressionLogger, built
 * lazily, which gets a freshly built event for every batch. modelType and surveyFlag are mutable
 * and are read each time a log is built, so callers should set them before the product-list events
 * they should describe.
 */
package kr.zalnobex.me.idus.v2.presentation.category.shop.log

import androidx.lifecycle.LifecycleOwner

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

import ok.ImpressionLog
import ok.LogEvent

import org.json.JSONArray
import org.json.JSONObject

import ow.ClickEvent
import ow.ImpressionEvent

import zv.ProductListEntry

/**
 * Logs for one shop screen, and the lifecycleOwner is also the source of every
 * ListImpressionLogger lifecycle.
 */
class CategoryShopLogService(
    lifecycleOwner: LifecycleOwner,
    val categoryShopId: String,
    val pageName: PageName,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Only the category_shop page name enables the VIEW log on create; other page names skip it.
     */
    private val isCategoryShopPage: Boolean = pageName == PageName.category_shop
    /**
     * A constant true, so RESUME logging is on for every page name, unlike create logging.
     */
    private val trackingEnabled: Boolean = true

    /**
     * Holds banner objectIds already logged as impressions; nothing shown clears it, so a banner
     * is logged once per service instance.
     */
    private val loggedBannerKeys = mutableListOf<String>()
    /**
     * Keys are (showroomId, pagePosition) pairs, so each page of a showroom is deduplicated on its
     * own.
     */
    private val loggedShowroomKeys = mutableListOf<Pair<String, Int>>()

    /**
     * Read at log time by display-category, product-list and product-list-item clicks and by
     * product impressions; until assigned it is logged as an empty string.
     */
    var modelType: String = ""
    var surveyFlag: String = ""

    // Created with a placeholder event; each batch of items is logged with its own event.
    val productImpressionLogger by lazy {
        // The first access binds the logger to this owner's lifecycle; later accesses reuse the
        // same instance.
        val lifecycle = lifecycleOwner.lifecycle
        // The placeholder gives unit_position 1, an empty display category id, and whatever
        // modelType and surveyFlag hold at first access.
        val impressionEvent = buildProductImpression(0, "")
        // The single lazily created logger takes a different event on every logImpressions call.
        ListImpressionLogger(lifecycle, impressionEvent)
    }

    /**
     * Gates logOnCreate on the page name computed at construction.
     */
    override fun isCreateLogEnabled(): Boolean = isCategoryShopPage
    override fun isResumeLogEnabled(): Boolean = trackingEnabled

    /**
     * Sends a VIEW event whose only string property is the shop id.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = pageName,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.category_shop_id to categoryShopId
            )
        )
    }

    /**
     * Same shape as logOnCreate but with RESUME, and gated by trackingEnabled instead of the page
     * check.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = pageName,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.category_shop_id to categoryShopId
            )
        )
    }

    /**
     * Dispatches on the concrete event type, and any event matching no branch is silently dropped.
     * Zero-based positions in events become one-based in the logs, so a banner at position 0 is
     * logged as 1.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is ClickEvent.Banner -> {
                // Banner clicks are logged inline with the banner set id, the deeplink and the
                // one-based position.
                KinesisLogger.log(
                    pageName = pageName,
                    section = Section.main_banner,
                    eventName = EventName.CLICK,
                    objectName = event.objectId,
                    objectType = ObjectType.banner_item_id,
                    stringProps = mapOf(
                        PropertyKey.category_shop_id to categoryShopId,
                        PropertyKey.banner_set_id to event.bannerSetId,
                        PropertyKey.deeplink_uri to event.deeplinkUri
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to (event.position + 1)
                    )
                )
            }

            is ClickEvent.ShortcutCategory -> logShortcutClick(event)
            is ClickEvent.ShortcutSeeAll -> logShortcutSeeAllClick()
            is ClickEvent.NewProduct -> logNewProductClick(event)
            is ClickEvent.NewProductSeeAll -> logNewProductSeeAllClick(event)
            is ClickEvent.Showroom -> logShowroomClick(event)
            is ClickEvent.ShowroomSeeAll -> logShowroomSeeAllClick(event)
            is ClickEvent.DisplayCategory -> logDisplayCategoryClick(event)
            is ClickEvent.ProductList -> logProductListClick(event)
            is ClickEvent.ProductListItem -> logProductListItemClick(event)
            is ClickEvent.Search -> logSearchClick()
            is ClickEvent.Home -> logHomeClick()
            is ClickEvent.Cart -> logCartClick()
            is ImpressionLog -> handleImpressionEvent(event)
        }
    }

    /**
     * Only banner and showroom impressions are handled here, and other ImpressionLog types do
     * nothing. It is public, so it can also be called directly without logEvent.
     */
    fun handleImpressionEvent(event: ImpressionLog) {
        when (event) {
            is ImpressionEvent.Banner -> {
                logBannerImpressionOnce(event)
            }

            is ImpressionEvent.Showroom -> {
                logShowroomImpressionOnce(event)
            }
        }
    }

    /**
     * The clicked shortcut is identified by its display category id, with no position data.
     */
    private fun logShortcutClick(event: ClickEvent.ShortcutCategory) {
        KinesisLogger.log(
            pageName = pageName,
            section = Section.shortcut,
            eventName = EventName.CLICK,
            objectName = event.displayCategoryId,
            objectType = ObjectType.display_category_id,
            stringProps = mapOf(PropertyKey.category_shop_id to categoryShopId)
        )
    }

    /**
     * The see-all link in the shortcut section carries no object type and no label.
     */
    private fun logShortcutSeeAllClick() {
        KinesisLogger.log(
            pageName = pageName,
            section = Section.shortcut,
            eventName = EventName.CLICK,
            objectName = Object.see_all.name,
            stringProps = mapOf(PropertyKey.category_shop_id to categoryShopId)
        )
    }

    /**
     * Unlike the product-list helpers, this one takes model type and survey flag from the event
     * rather than from the service fields.
     */
    private fun logNewProductClick(event: ClickEvent.NewProduct) {
        logProductClick(
            section = Section.newproduct_recommend,
            objectId = event.objectId,
            properties = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.model_type to event.modelType,
                PropertyKey.is_survey to event.surveyFlag
            ),
            propertyNumbers = mapOf(
                PropertyKey.position to (event.position + 1),
                PropertyKey.unit_position to (event.unitPosition + 1)
            )
        )
    }

    /**
     * scrollEnd picks the label in logSeeAllClick; only unit_position is sent, with no item
     * position.
     */
    private fun logNewProductSeeAllClick(event: ClickEvent.NewProductSeeAll) {
        logSeeAllClick(
            scrollEnd = event.scrollEnd,
            section = Section.newproduct_recommend,
            properties = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.model_type to event.modelType,
                PropertyKey.is_survey to event.surveyFlag
            ),
            propertyNumbers = mapOf(PropertyKey.unit_position to (event.unitPosition + 1))
        )
    }

    /**
     * Uses a mutable map so page_position is added only when the event has one.
     */
    private fun logShowroomClick(event: ClickEvent.Showroom) {
        logProductClick(
            section = Section.showroom,
            objectId = event.objectId,
            properties = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.showroom_id to event.showroomId,
                PropertyKey.showroom_type to event.showroomType
            ),
            propertyNumbers = mutableMapOf(
                PropertyKey.position to (event.position + 1),
                PropertyKey.unit_position to (event.unitPosition + 1),
                PropertyKey.same_unit_position to (event.sameUnitPosition + 1)
            ).apply {
                // A null pagePosition leaves the key out entirely instead of logging a default;
                // page 2 (zero-based) is logged as 3.
                event.pagePosition?.let { put(PropertyKey.page_position, it + 1) }
            }
        )
    }

    /**
     * Same showroom properties as the item click, but without position or page_position.
     */
    private fun logShowroomSeeAllClick(event: ClickEvent.ShowroomSeeAll) {
        logSeeAllClick(
            scrollEnd = event.scrollEnd,
            section = Section.showroom,
            properties = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.showroom_id to event.showroomId,
                PropertyKey.showroom_type to event.showroomType
            ),
            propertyNumbers = mapOf(
                PropertyKey.unit_position to (event.unitPosition + 1),
                PropertyKey.same_unit_position to (event.sameUnitPosition + 1)
            )
        )
    }

    /**
     * A display category tap is logged as a see-all click in the product_list section, and the
     * null scrollEnd leaves it without a label.
     */
    private fun logDisplayCategoryClick(event: ClickEvent.DisplayCategory) {
        logSeeAllClick(
            scrollEnd = null,
            section = Section.product_list,
            properties = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.display_category_id to event.displayCategoryId,
                PropertyKey.display_category_name to event.displayCategoryName,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to surveyFlag
            ),
            propertyNumbers = mapOf(PropertyKey.unit_position to (event.unitPosition + 1))
        )
    }

    /**
     * categoryTab may be null, in which case its id and name are passed as null string values.
     */
    private fun logProductListClick(event: ClickEvent.ProductList) {
        val categoryTab = event.categoryTab
        KinesisLogger.log(
            pageName = pageName,
            section = Section.product_list,
            eventName = EventName.CLICK,
            objectName = event.product.uuid,
            objectType = ObjectType.product_uuid,
            stringProps = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.display_category_id to categoryTab?.id,
                PropertyKey.display_category_name to categoryTab?.name,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to surveyFlag
            ),
            numberProps = mapOf(PropertyKey.unit_position to (event.unitPosition + 1))
        )
    }

    /**
     * Display category id and name come from the event, while model type and survey flag come from
     * the service fields.
     */
    private fun logProductListItemClick(event: ClickEvent.ProductListItem) {
        logProductClick(
            section = Section.product_list,
            objectId = event.objectId,
            properties = mutableMapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.display_category_id to event.displayCategoryId,
                PropertyKey.display_category_name to event.displayCategoryName,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to surveyFlag
            ).apply {
                // product_log_detail is added only when the event carries one.
                event.productLogDetail?.let { put(PropertyKey.product_log_detail, it) }
            },
            propertyNumbers = mapOf(
                PropertyKey.position to (event.position + 1),
                PropertyKey.unit_position to (event.unitPosition + 1)
            )
        )
    }

    /**
     * Search, home and cart all share logTopNavigationClick and differ only in the object name.
     */
    private fun logSearchClick() {
        logTopNavigationClick(Object.search.name)
    }

    private fun logHomeClick() {
        logTopNavigationClick(Object.home.name)
    }

    private fun logCartClick() {
        logTopNavigationClick(Object.cart.name)
    }

    /**
     * Top navigation clicks carry the shop id and the object name, with no type or positions.
     */
    private fun logTopNavigationClick(objectId: String) {
        KinesisLogger.log(
            pageName = pageName,
            section = Section.top_navigation,
            eventName = EventName.CLICK,
            objectName = objectId,
            stringProps = mapOf(PropertyKey.category_shop_id to categoryShopId)
        )
    }

    /**
     * Every see-all click goes through here with the object name fixed to see_all.
     */
    private fun logSeeAllClick(
        scrollEnd: Boolean?,
        section: Section,
        properties: Map<PropertyKey, String>,
        propertyNumbers: Map<PropertyKey, Number>,
    ) {
        KinesisLogger.log(
            logLabel = when (scrollEnd) {
                // true maps to scroll_end and false to bottom, and null (as from display category
                // clicks) sends no label.
                true -> LogLabel.scroll_end
                false -> LogLabel.bottom
                else -> null
            },
            pageName = pageName,
            section = section,
            eventName = EventName.CLICK,
            objectName = Object.see_all.name,
            stringProps = properties,
            numberProps = propertyNumbers
        )
    }

    /**
     * Every product click is typed as product_uuid, so objectId is expected to be a product uuid.
     */
    private fun logProductClick(
        section: Section,
        objectId: String,
        properties: Map<PropertyKey, String>,
        propertyNumbers: Map<PropertyKey, Number>,
    ) {
        KinesisLogger.log(
            pageName = pageName,
            section = section,
            eventName = EventName.CLICK,
            objectType = ObjectType.product_uuid,
            objectName = objectId,
            stringProps = properties,
            numberProps = propertyNumbers
        )
    }

    // Each banner is logged only on its first impression.
    private fun logBannerImpressionOnce(event: ImpressionEvent.Banner) {
        // The banner objectId alone is the key, so the same banner seen at another position is
        // still skipped.
        val key = event.objectId
        // The list lookup is linear, which is fine while the number of banners stays small.
        if (key in loggedBannerKeys) return
        // The key is recorded before logging, so a repeat event never reaches KinesisLogger.
        loggedBannerKeys.add(key)

        KinesisLogger.log(
            pageName = pageName,
            section = Section.main_banner,
            eventName = EventName.IMPRESSION,
            objectType = ObjectType.banner_item_id,
            objectName = event.objectId,
            stringProps = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.banner_set_id to event.bannerSetId,
                PropertyKey.deeplink_uri to event.deeplinkUri
            ),
            numberProps = mapOf(
                PropertyKey.position to (event.position + 1)
            )
        )
    }

    // Each showroom page is logged only on its first impression.
    private fun logShowroomImpressionOnce(event: ImpressionEvent.Showroom) {
        // For example, showroom "a" on page 0 and then page 1 logs twice, and page 0 again is
        // skipped.
        val key = event.showroomId to event.pagePosition
        if (key in loggedShowroomKeys) return
        loggedShowroomKeys.add(key)

        // The event's items are copied one by one into a JSONArray for the items field.
        val items = JSONArray()
        event.items.forEach(items::put)

        // showroom_type is always the literal "grid" here, whatever type the showroom click events
        // report.
        KinesisLogger.log(
            pageName = pageName,
            section = Section.showroom,
            eventName = EventName.IMPRESSION,
            items = items,
            stringProps = mapOf(
                PropertyKey.category_shop_id to categoryShopId,
                PropertyKey.showroom_id to event.showroomId,
                PropertyKey.showroom_type to "grid"
            ),
            numberProps = mapOf(
                PropertyKey.unit_position to event.unitPosition + 1,
                PropertyKey.same_unit_position to event.sameUnitPosition + 1,
                PropertyKey.page_position to event.pagePosition + 1
            )
        )
    }

    /**
     * Builds a new logger on every call, whose event has only page, section and IMPRESSION, with
     * no shop id property. Callers own the returned instance.
     */
    fun createListImpressionLogger(section: Section): ListImpressionLogger {
        val lifecycle = lifecycleOwner.lifecycle
        val builder = KinesisEvent.Builder()
        builder.pageName(pageName)
        builder.section = section
        builder.eventName(EventName.IMPRESSION)
        val impressionEvent = builder.build()
        return ListImpressionLogger(lifecycle, impressionEvent)
    }

    /**
     * Reads modelType and surveyFlag when called, so each batch captures their current values.
     * unitPosition is shifted to one-based, so 0 becomes 1.
     */
    private fun buildProductImpression(unitPosition: Int, displayCategoryId: String): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(pageName)
        builder.section = Section.product_list
        builder.eventName(EventName.IMPRESSION)
        builder.property(PropertyKey.category_shop_id, categoryShopId)
        builder.property(PropertyKey.display_category_id, displayCategoryId)
        builder.property(PropertyKey.unit_position, unitPosition + 1)
        builder.property(PropertyKey.model_type, modelType)
        builder.property(PropertyKey.is_survey, surveyFlag)
        return builder.build()
    }

    /**
     * Builds one JSON object per entry and hands the batch, with its own event, to the shared lazy
     * logger.
     */
    fun logProductImpressions(
        unitPosition: Int,
        categoryId: String,
        items: List<ProductListEntry>,
    ) {
        val productItems = items.mapIndexed { index, productListEntry ->
            JSONObject().apply {
                // Positions are one-based within this batch only: three entries give 1, 2 and 3
                // whatever their place in the full list.
                put(PropertyKey.position.name, index + 1)
                put(PropertyKey.product_uuid.name, productListEntry.product.detail.uuid)
                // The log detail key is written only for products that have one.
                productListEntry.product.detail.logDetail?.let { logDetail ->
                    put(PropertyKey.product_log_detail.name, logDetail)
                }
            }
        }
        // A fresh event per call carries this batch's unit position and category instead of the
        // placeholder built at creation.
        val impressionEvent = buildProductImpression(unitPosition, categoryId)
        // The first call here also triggers the lazy creation of productImpressionLogger.
        productImpressionLogger.logImpressions(productItems, impressionEvent)
    }
}
