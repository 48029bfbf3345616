/*
 * Turns gift shop UI activity into analytics calls, each tagged with the gift_shop page and a
 * Section. Once bind attaches the tracker to a view model, clicks arrive in onEvent and become
 * logEvent or logClick calls. Impressions arrive in onBaseEvent and are either deduplicated
 * through three lists and a flag, which clear() resets, or handed to lazily built list impression
 * loggers. Zero-based positions from events are logged one-based. The custom engraving and best
 * gift handlers read the selected anniversary at the moment they log, so it has to be set before
 * those events fire.
 */
package app.zalnotra

import analytics.KinesisEvent
import analytics.logEvent
import analytics.toActiveType
import androidx.lifecycle.LifecycleOwner
import giftchip.ChipNavigationEvent
import app.filter.SelectedAnniversary
import app.filter.ShopEvent
import app.filter.ShopTemplateEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import lifecycle.json.JsonListHolder
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.result5.BaseEvent
import app.result5.UiEvent
import app.logging2.BaseLogObserver
import app.event3.BaseEventViewModel
import org.json.JSONArray
import session.UserSession

/**
 * Observer tied to one LifecycleOwner. All mutable state lives in this instance: the dedup lists,
 * the chatbot flag, the selected anniversary and the lazy section loggers.
 */
class ZalnoTraTracker(owner: LifecycleOwner) : BaseLogObserver(owner) {

    /**
     * Returns true for every instance; the base observer decides what that enables.
     */
    override fun isViewTracked(): Boolean = true

    /**
     * Main banner dedup list. onBaseEvent checks it for a null entry and adds one, so the main
     * banner impression is logged at most once until the list is emptied.
     */
    private val bannerSets = mutableListOf<Any?>()

    /**
     * Showroom impression keys as (showroomId, pagePosition) pairs. Each page of each showroom
     * logs once; for example ("a", 0) and ("a", 1) are both logged, but a repeated ("a", 0) is
     * skipped.
     */
    private val impressionCache = mutableListOf<Pair<String, Int>>()
    /**
     * Zero-based unit positions of event banners already logged; the banner's deeplink is not part
     * of the key.
     */
    private val initCache = mutableListOf<Int>()

    /**
     * Set once the chatbot impression has been logged; it blocks later chatbot impressions until
     * clear() runs or a caller resets it.
     */
    private var initCalled = false

    /**
     * Read at log time by the custom engraving, best gift and quick filter handlers. While it is
     * null, their anniversary_reference_type and anniversary_reference_id properties are logged as
     * null.
     */
    var anniversaryReference: SelectedAnniversary? = null

    /**
     * The main banner's list logger, built only when the first MainBannerItem event arrives.
     */
    private val lazyPosition = lazy { createSectionTracker(Section.main_banner) }
    /**
     * The custom engraving list logger, built only when the first CustomEngravingItem event
     * arrives.
     */
    private val lazyCount = lazy { createSectionTracker(Section.custom_engraving) }

    /** The selected anniversary, under the name the gift shop view model writes. */
    var selectedReference: SelectedAnniversary?
        get() = anniversaryReference
        set(value) {
            // Writes straight through to anniversaryReference, so both names always show the same
            // value.
            anniversaryReference = value
        }

    // The dedup state, under the names the view model and the fragment clear it by: the main
    // banner marker, the showroom pages seen, the event banner positions seen, and whether the
    // chatbot impression was sent.
    val impressedUnits: MutableList<Any?> get() = bannerSets
    /**
     * Like impressedUnits, this and the next two members return the backing collections
     * themselves, so callers can add or remove entries directly.
     */
    val impressedProducts: MutableList<Pair<String, Int>> get() = impressionCache
    val impressedPositions: MutableList<Int> get() = initCache
    var isImpressionSent: Boolean
        get() = initCalled
        set(value) {
            initCalled = value
        }
    /**
     * A second set of names for the same three lists and flag. Clearing through either name
     * empties the one shared state.
     */
    val trackedBanners: MutableList<Any?> get() = bannerSets
    val trackedSections: MutableList<Pair<String, Int>> get() = impressionCache
    val trackedItems: MutableList<Int> get() = initCache
    var isTracked: Boolean
        get() = initCalled
        set(value) {
            initCalled = value
        }

    /** Forgets every impression already sent, so a fresh list logs again. */
    fun clear() {
        bannerSets.clear()
        impressionCache.clear()
        initCache.clear()
        // Only the dedup state is reset here; the lazy section loggers and anniversaryReference
        // are kept.
        initCalled = false
    }

    /** The coming-anniversary unit's impression logger, created on first use. */
    val anniversaryLogger by lazy { createSectionTracker(Section.coming_anniversary) }

    /**
     * Builds a new logger on every call, unlike the lazy loggers, which are each built once.
     */
    fun createImpressionLogger(section: Section): RecyclerImpressionTracker = createSectionTracker(section)

    /** Starts receiving the view model's events and base events. */
    fun bind(viewModel: BaseEventViewModel) = attach(viewModel)

    /**
     * Maps each click event to one log call. Event types not listed here fall through the when and
     * are not logged. Every handler adds 1 to zero-based indices, so an item at position 0 in unit
     * 2 is logged as position 1, unit_position 3.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ShopTemplateEvent.Showroom.ProductClick -> {
                // A linkedMapOf rather than mapOf, because page_position may be added below and a
                // mutable map is needed for that; insertion order puts page_position last.
                val secondaryProps = linkedMapOf<PropertyKey, Any?>(
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.same_unit_position to (event.sameUnitPosition + 1)
                )
                // pagePosition is optional. When present it is converted to Int and made one-based
                // (2 becomes 3); when absent, page_position is left out of the map rather than
                // logged as null.
                event.pagePosition?.let {
                    secondaryProps[PropertyKey.page_position] = it.toInt() + 1
                }
                // Showroom identity and the product's log detail go in the first property map;
                // positions go in the second.
                val primaryProps = mapOf(
                    PropertyKey.showroom_id to event.showroomId,
                    PropertyKey.showroom_type to event.showroomType.name,
                    PropertyKey.product_log_detail to event.logDetail
                )
                // logClick fixes the page, the CLICK event name and the product_uuid object type,
                // so only the section, the uuid and the two maps vary.
                logClick(Section.showroom, event.productUuid, primaryProps, secondaryProps)
            }

            is ShopTemplateEvent.Showroom.SeeAll -> {
                // ScrollEnd clicks are labelled scroll_end; any other SeeAll variant is labelled
                // bottom.
                val label = when (event) {
                    is ShopTemplateEvent.Showroom.SeeAll.ScrollEnd -> LogLabel.scroll_end
                    else -> LogLabel.bottom
                }
                // Object value "see_all" with no object type; the label chosen above goes in the
                // first argument.
                logEvent(
                    label,
                    PageName.gift_shop,
                    Section.showroom,
                    null,
                    EventName.CLICK,
                    "see_all",
                    null,
                    null,
                    mapOf(
                        PropertyKey.showroom_id to event.showroomId,
                        PropertyKey.showroom_type to event.showroomType.name
                    ),
                    mapOf(
                        PropertyKey.unit_position to (event.unitPosition + 1),
                        PropertyKey.same_unit_position to (event.sameUnitPosition + 1)
                    ),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.Favorite.ShowroomProduct -> {
                // Only the product's current favorite state is read, and favoriteAction turns it
                // into the action property.
                val product = event.product
                val isFavorite = product.state.favorite
                val itemId = product.uuid
                val secondaryProps = linkedMapOf<PropertyKey, Any?>(
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.same_unit_position to (event.sameUnitPosition + 1)
                )
                event.pagePosition?.let {
                    secondaryProps[PropertyKey.page_position] = it.toInt() + 1
                }
                // action comes from favoriteAction and is null when the session user is missing,
                // empty or equal to the fixed constant; the map still carries the key with a null
                // value.
                val primaryProps = mapOf(
                    PropertyKey.showroom_id to event.showroomId,
                    PropertyKey.showroom_type to event.showroomType.name,
                    PropertyKey.action to favoriteAction(isFavorite),
                    PropertyKey.product_uuid to itemId,
                    PropertyKey.product_log_detail to event.logDetail
                )
                // Logged as a plain CLICK on "add_to_favorite" with no object type; the product
                // uuid travels in the property map instead.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.showroom,
                    null,
                    EventName.CLICK,
                    "add_to_favorite",
                    null,
                    null,
                    primaryProps,
                    secondaryProps,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.EventBannerClick -> {
                // The banner's deeplink is the object value, paired with ObjectType.deeplink_uri;
                // the only extra property is the one-based unit position.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.event,
                    null,
                    EventName.CLICK,
                    event.deeplink,
                    ObjectType.deeplink_uri,
                    null,
                    null,
                    mapOf(PropertyKey.unit_position to (event.unitPosition + 1)),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.OrderList.ProductClick -> {
                // Order list clicks carry no same_unit_position or page_position, only position
                // and unit_position.
                logClick(
                    Section.order_list,
                    event.productUuid,
                    mapOf(PropertyKey.product_log_detail to event.logDetail),
                    mapOf(
                        PropertyKey.position to (event.position + 1),
                        PropertyKey.unit_position to (event.unitPosition + 1)
                    )
                )
            }

            is ShopTemplateEvent.OrderList.SeeAll -> {
                // Same label rule as the showroom: ScrollEnd gives scroll_end, anything else gives
                // bottom.
                val label = when (event) {
                    is ShopTemplateEvent.OrderList.SeeAll.ScrollEnd -> LogLabel.scroll_end
                    else -> LogLabel.bottom
                }
                logEvent(
                    label,
                    PageName.gift_shop,
                    Section.order_list,
                    null,
                    EventName.CLICK,
                    "see_all",
                    null,
                    null,
                    null,
                    mapOf(PropertyKey.unit_position to (event.unitPosition + 1)),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.Favorite.OrderListProduct -> {
                val item = event.product
                val isFavorite = item.state.favorite
                val itemId = item.uuid
                // Positions are fixed here, so a read-only mapOf is enough, unlike the showroom
                // favorite.
                val secondaryProps = mapOf(
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1)
                )
                val primaryProps = mapOf(
                    PropertyKey.action to favoriteAction(isFavorite),
                    PropertyKey.product_uuid to itemId,
                    PropertyKey.product_log_detail to event.logDetail
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.order_list,
                    null,
                    EventName.CLICK,
                    "add_to_favorite",
                    null,
                    null,
                    primaryProps,
                    secondaryProps,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.GiftSent.ProductClick -> {
                // order_num sits in the first map beside the log detail, and the positions go in
                // the second.
                val primaryProps = mapOf(
                    PropertyKey.order_num to event.orderNum,
                    PropertyKey.product_log_detail to event.logDetail
                )
                val details = mapOf(
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1)
                )
                logClick(Section.gift_sent, event.productUuid, primaryProps, details)
            }

            is ShopTemplateEvent.GiftSent.SeeAll -> {
                // Gift sent SeeAll is always labelled bottom; no scroll-end case is distinguished
                // here.
                logEvent(
                    LogLabel.bottom,
                    PageName.gift_shop,
                    Section.gift_sent,
                    null,
                    EventName.CLICK,
                    "see_all",
                    null,
                    null,
                    null,
                    mapOf(PropertyKey.unit_position to (event.unitPosition + 1)),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.GiftSent.DetailClick -> {
                // Object value is "gift_sent_detail"; the order number travels as a property, not
                // as the object id.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.gift_sent,
                    null,
                    EventName.CLICK,
                    "gift_sent_detail",
                    null,
                    null,
                    mapOf(PropertyKey.order_num to event.orderNum),
                    mapOf(PropertyKey.unit_position to (event.unitPosition + 1)),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.GiftGuide.Occasion.ThemeClick -> {
                // The theme keyword is the object value, typed theme_keyword. The theme id goes in
                // the first map, and the occasion id with positions in the second.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.gift_occasion,
                    null,
                    EventName.CLICK,
                    event.keyword,
                    ObjectType.theme_keyword,
                    null,
                    mapOf(PropertyKey.gift_theme_id to event.themeId),
                    mapOf(
                        PropertyKey.gift_occasion_id to event.occasionId,
                        PropertyKey.unit_position to (event.unitPosition + 1),
                        PropertyKey.position to (event.position + 1)
                    ),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.GiftGuide.Occasion.SeeAll.Bottom -> {
                // logSeeAll puts the occasion id and the one-based unit position in the second
                // map, with the label passed here.
                logSeeAll(Section.gift_occasion, LogLabel.bottom, event.occasionId, event.unitPosition)
            }

            is ShopTemplateEvent.GiftGuide.Occasion.SeeAll.ScrollEnd -> {
                // Same as the Bottom case but labelled scroll_end.
                logSeeAll(Section.gift_occasion, LogLabel.scroll_end, event.occasionId, event.unitPosition)
            }

            is ShopTemplateEvent.GiftGuide.Survey.OptionClick -> {
                // THEME surveys log the option as a survey theme id; every other survey type logs
                // it as a survey target id.
                val objectType = if (event.surveyType == SelvaZaType.THEME) {
                    ObjectType.gift_survey_theme_id
                } else {
                    ObjectType.gift_survey_target_id
                }
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.gift_survey,
                    null,
                    EventName.CLICK,
                    event.optionId,
                    objectType,
                    null,
                    mapOf(PropertyKey.image_url to event.imageUrl),
                    mapOf(
                        PropertyKey.position to (event.position + 1),
                        PropertyKey.unit_position to (event.unitPosition + 1)
                    ),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.GiftGuide.Survey.OccasionClick -> {
                // The numeric occasion id is turned into a string to serve as the object value.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.gift_survey,
                    null,
                    EventName.CLICK,
                    event.occasionId.toString(),
                    ObjectType.gift_occasion_id,
                    null,
                    null,
                    mapOf(
                        PropertyKey.position to (event.position + 1),
                        PropertyKey.unit_position to (event.unitPosition + 1)
                    ),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.AiReviewKeywordClick -> {
                // The occasion id is logged as given, without the -1 check that nullIfUnset
                // applies elsewhere.
                val details = mapOf(
                    PropertyKey.gift_occasion_id to event.occasionId,
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1)
                )
                // review_keyword is the label for the template type, which is null for any type
                // other than the two mapped in reviewTypeLabel. The clicked keyword itself is the
                // object value.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.ai_review_unit,
                    null,
                    EventName.CLICK,
                    event.keyword,
                    ObjectType.ai_review_keyword,
                    null,
                    mapOf(PropertyKey.review_keyword to reviewTypeLabel(event.template.type)),
                    details,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.AiReviewProductClick -> {
                // The product uuid and log detail come from the item's response, not from fields
                // on the event.
                val response = event.item.response
                val itemId = response.productUuid
                val logDetail = response.productLogDetail
                val details = mapOf(
                    PropertyKey.gift_occasion_id to event.occasionId,
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1)
                )
                // Both the template label and the clicked keyword go in the first map, because the
                // product uuid takes the object value slot.
                logClick(
                    Section.ai_review_unit,
                    itemId,
                    mapOf(
                        PropertyKey.review_keyword to reviewTypeLabel(event.template.type),
                        PropertyKey.ai_review_keyword to event.keyword,
                        PropertyKey.product_log_detail to logDetail
                    ),
                    details
                )
            }

            is ShopTemplateEvent.Favorite.AiReviewProduct -> {
                // Uses event.templateType directly, where the product click case reads
                // event.template.type.
                val product = event.product
                val itemId = product.uuid
                val isFavorite = product.state.favorite
                val base = mapOf(
                    PropertyKey.action to favoriteAction(isFavorite),
                    PropertyKey.review_keyword to reviewTypeLabel(event.templateType),
                    PropertyKey.ai_review_keyword to event.keyword,
                    PropertyKey.product_uuid to itemId,
                    PropertyKey.product_log_detail to event.logDetail
                )
                val details = mapOf(
                    PropertyKey.gift_occasion_id to event.occasionId,
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1)
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.ai_review_unit,
                    null,
                    EventName.CLICK,
                    "add_to_favorite",
                    null,
                    null,
                    base,
                    details,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.CustomEngraving.ProductClick -> {
                // Reference type and id come from the shared anniversaryReference, not from the
                // event, so a stale or null selection is logged as is.
                val primaryProps = mapOf(
                    PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType,
                    PropertyKey.product_log_detail to event.logDetail
                )
                val details = mapOf(
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId,
                    PropertyKey.gift_occasion_id to event.occasionId
                )
                // The display category and occasion ids travel with the positions in the second
                // map.
                logClick(Section.custom_engraving, event.productUuid, primaryProps, details)
            }

            is ShopTemplateEvent.Favorite.CustomEngravingProduct -> {
                // Same properties as the product click, plus the favorite action and the product
                // uuid in the first map.
                val item = event.product
                val itemId = item.uuid
                val isFavorite = item.state.favorite
                val primaryProps = mapOf(
                    PropertyKey.action to favoriteAction(isFavorite),
                    PropertyKey.product_uuid to itemId,
                    PropertyKey.product_log_detail to event.logDetail,
                    PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.custom_engraving,
                    null,
                    EventName.CLICK,
                    "add_to_favorite",
                    null,
                    null,
                    primaryProps,
                    mapOf(
                        PropertyKey.display_category_id to event.displayCategoryId,
                        PropertyKey.position to (event.position + 1),
                        PropertyKey.unit_position to (event.unitPosition + 1),
                        PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId,
                        PropertyKey.gift_occasion_id to event.occasionId
                    ),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.CustomEngraving.SeeAll -> {
                // ScrollEnd gives scroll_end and every other variant gives bottom, as in the other
                // SeeAll handlers.
                val label = when (event) {
                    is ShopTemplateEvent.CustomEngraving.SeeAll.ScrollEnd -> LogLabel.scroll_end
                    else -> LogLabel.bottom
                }
                val details = mapOf(
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId,
                    PropertyKey.gift_occasion_id to event.occasionId
                )
                logEvent(
                    label,
                    PageName.gift_shop,
                    Section.custom_engraving,
                    null,
                    EventName.CLICK,
                    "see_all",
                    null,
                    null,
                    mapOf(PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType),
                    details,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.CustomEngraving.CategoryClick -> {
                // The clicked category id becomes the object value below; the unit's current
                // display_category_id is also logged as a property.
                val details = mapOf(
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId,
                    PropertyKey.gift_occasion_id to event.occasionId
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.custom_engraving,
                    null,
                    EventName.CLICK,
                    event.categoryId.toString(),
                    ObjectType.display_category_id,
                    null,
                    mapOf(PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType),
                    details,
                    null,
                    null
                )
            }

            is ChipNavigationEvent.OccasionChipClick -> {
                // The newly chosen occasion is the object value; an id of -1 becomes null, so no
                // string is sent. The previous chip's occasion goes in the second map and is null
                // when there was no previous chip or its id was -1.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.chip_navigation,
                    null,
                    EventName.CLICK,
                    nullIfUnset(event.current.occasionId)?.toString(),
                    ObjectType.gift_occasion_id,
                    null,
                    null,
                    mapOf(PropertyKey.gift_occasion_id to nullIfUnset(event.previous?.occasionId)),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.BestGift.ProductClick -> {
                // Ordered map of positions and ids. The occasion id is logged as given here, while
                // the favorite, SeeAll and category handlers in this section pass it through
                // nullIfUnset.
                val details = linkedMapOf<PropertyKey, Any?>(
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.gift_occasion_id to event.occasionId,
                    PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId
                )
                logClick(
                    Section.best_gift,
                    event.productUuid,
                    mapOf(
                        PropertyKey.filter to event.filter,
                        PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType,
                        PropertyKey.product_log_detail to event.logDetail
                    ),
                    details
                )
            }

            is ShopTemplateEvent.Favorite.BestObviRia -> {
                // The best gift favorite adds the active filter and the anniversary type to the
                // usual favorite properties.
                val product = event.product
                val itemId = product.uuid
                val isFavorite = product.state.favorite
                val base = mapOf(
                    PropertyKey.action to favoriteAction(isFavorite),
                    PropertyKey.product_uuid to itemId,
                    PropertyKey.filter to event.filter,
                    PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType,
                    PropertyKey.product_log_detail to event.logDetail
                )
                // nullIfUnset turns an occasion id of -1 into null; any other value, including
                // null, is kept.
                val details = mapOf(
                    PropertyKey.gift_occasion_id to nullIfUnset(event.occasionId),
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.best_gift,
                    null,
                    EventName.CLICK,
                    "add_to_favorite",
                    null,
                    null,
                    base,
                    details,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.BestGift.SeeAll -> {
                // The usual SeeAll label choice; the filter and anniversary type go in the first
                // map.
                val label = when (event) {
                    is ShopTemplateEvent.BestGift.SeeAll.ScrollEnd -> LogLabel.scroll_end
                    else -> LogLabel.bottom
                }
                val details = mapOf(
                    PropertyKey.gift_occasion_id to nullIfUnset(event.occasionId),
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId
                )
                logEvent(
                    label,
                    PageName.gift_shop,
                    Section.best_gift,
                    null,
                    EventName.CLICK,
                    "see_all",
                    null,
                    null,
                    mapOf(
                        PropertyKey.filter to event.filter,
                        PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType
                    ),
                    details,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.BestGift.CategoryClick -> {
                // Same ids as SeeAll; the clicked category becomes the object value below.
                val details = mapOf(
                    PropertyKey.gift_occasion_id to nullIfUnset(event.occasionId),
                    PropertyKey.display_category_id to event.displayCategoryId,
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.best_gift,
                    null,
                    EventName.CLICK,
                    event.categoryId.toString(),
                    ObjectType.display_category_id,
                    null,
                    mapOf(PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType),
                    details,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.BestGift.QuickFilterClick -> {
                // Every logged value is read from the quick filter itself; the event's own
                // position fields are not used.
                val quickFilter = event.quickFilter
                val title = quickFilter.title
                val position = quickFilter.position
                val displayCategoryId = quickFilter.displayCategoryId
                val occasionId = quickFilter.occasionId
                // The filter's selected state after the click; true logs action "on" and false
                // logs "off".
                val enabled = quickFilter.selected.enabled
                // unit_position here is the quick filter's own position plus one, so a filter at
                // position 0 logs 1.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.best_gift,
                    null,
                    EventName.CLICK,
                    title,
                    ObjectType.quick_filter,
                    null,
                    mapOf(
                        PropertyKey.action to if (enabled) "on" else "off",
                        PropertyKey.anniversary_reference_type to anniversaryReference?.referenceType
                    ),
                    mapOf(
                        PropertyKey.gift_occasion_id to nullIfUnset(occasionId),
                        PropertyKey.display_category_id to displayCategoryId,
                        PropertyKey.unit_position to (position + 1),
                        PropertyKey.anniversary_reference_id to anniversaryReference?.referenceId
                    ),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.ComingAnniversary.GiftFindClick -> {
                // The reference id, type and display date come from the event, not from
                // anniversaryReference.
                val details = mapOf(
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.anniversary_reference_id to event.referenceId,
                    PropertyKey.gift_occasion_id to event.occasionId
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.coming_anniversary,
                    null,
                    EventName.CLICK,
                    "gift_find",
                    null,
                    null,
                    mapOf(
                        PropertyKey.anniversary_reference_type to event.referenceType,
                        PropertyKey.anniversary_display_date to event.displayDate
                    ),
                    details,
                    null,
                    null
                )
            }

            is ShopTemplateEvent.ComingAnniversary.ListClick -> {
                // Only the unit position is attached; the object value "anniversary_list"
                // identifies the click.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.coming_anniversary,
                    null,
                    EventName.CLICK,
                    "anniversary_list",
                    null,
                    null,
                    null,
                    mapOf(PropertyKey.unit_position to (event.unitPosition + 1)),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.ComingAnniversary.AddClick -> {
                // Same shape as the list click, with the object value "anniversary_add".
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.coming_anniversary,
                    null,
                    EventName.CLICK,
                    "anniversary_add",
                    null,
                    null,
                    null,
                    mapOf(PropertyKey.unit_position to (event.unitPosition + 1)),
                    null,
                    null
                )
            }

            is ShopTemplateEvent.Chatbot.SuggestionClick -> {
                // suggestion_position is one-based like the other indices, so the first suggestion
                // logs 1.
                val details = mapOf(
                    PropertyKey.unit_position to (event.unitPosition + 1),
                    PropertyKey.suggestion_position to (event.suggestionPosition + 1),
                    PropertyKey.anniversary_reference_id to event.referenceId,
                    PropertyKey.gift_occasion_id to event.occasionId
                )
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.gift_chatbot,
                    null,
                    EventName.CLICK,
                    "suggestion",
                    null,
                    null,
                    mapOf(
                        PropertyKey.anniversary_reference_type to event.referenceType,
                        PropertyKey.anniversary_display_date to event.displayDate
                    ),
                    details,
                    null,
                    null
                )
            }

            is ChipNavigationEvent.AnniversaryChipClick -> {
                // The occasion id is logged as given, without the -1 check the occasion chip
                // applies.
                logEvent(
                    null,
                    PageName.gift_shop,
                    Section.chip_navigation,
                    null,
                    EventName.CLICK,
                    "anniversary",
                    null,
                    null,
                    null,
                    mapOf(PropertyKey.gift_occasion_id to event.occasionId),
                    null,
                    null
                )
            }

            is ChipNavigationEvent.AnniversaryGiftFind -> {
                // No unit_position here; only the one-based position is logged, under the
                // anniversary label.
                val details = mapOf(
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.anniversary_reference_id to event.referenceId,
                    PropertyKey.gift_occasion_id to event.occasionId
                )
                logEvent(
                    LogLabel.anniversary,
                    PageName.gift_shop,
                    Section.chip_navigation,
                    null,
                    EventName.CLICK,
                    "gift_find",
                    null,
                    null,
                    mapOf(
                        PropertyKey.anniversary_reference_type to event.referenceType,
                        PropertyKey.anniversary_display_date to event.displayDate
                    ),
                    details,
                    null,
                    null
                )
            }

            is ChipNavigationEvent.AnniversaryClose -> {
                val details = mapOf(
                    PropertyKey.anniversary_reference_id to event.referenceId,
                    PropertyKey.gift_occasion_id to event.occasionId
                )
                // Shares the anniversary label and properties with the gift-find click, but has no
                // position.
                logEvent(
                    LogLabel.anniversary,
                    PageName.gift_shop,
                    Section.chip_navigation,
                    null,
                    EventName.CLICK,
                    "close",
                    null,
                    null,
                    mapOf(
                        PropertyKey.anniversary_reference_type to event.referenceType,
                        PropertyKey.anniversary_display_date to event.displayDate
                    ),
                    details,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Handles impressions. Three kinds are deduplicated in this instance, two are handed to lazy
     * list loggers, and any other BaseEvent is ignored.
     */
    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is ShopEvent.MainBanner -> {
                // The first MainBanner event adds the null marker and logs. Later ones find the
                // marker and log nothing until the list is cleared.
                if (!bannerSets.contains(null)) {
                    bannerSets.add(null)
                    // Logs with a null object value and null banner_set_id and deeplink_uri
                    // properties; the position is always 1.
                    logEvent(
                        null,
                        PageName.gift_shop,
                        Section.main_banner,
                        null,
                        EventName.IMPRESSION,
                        null,
                        ObjectType.banner_item_id,
                        null,
                        mapOf(
                            PropertyKey.banner_set_id to null,
                            PropertyKey.deeplink_uri to null
                        ),
                        mapOf(PropertyKey.position to 1),
                        null,
                        null
                    )
                }
            }

            is ShopEvent.ShowroomImpression -> {
                val showroomId = event.showroomId
                val unitPosition = event.unitPosition
                val sameUnitPosition = event.sameUnitPosition
                val pagePosition = event.pagePosition
                val impressionLogData = event.logs
                // Dedup key for this page of this showroom; a different page of the same showroom
                // counts as new.
                val pair = showroomId to pagePosition
                if (!impressionCache.contains(pair)) {
                    impressionCache.add(pair)
                    // Each entry of the event's logs is copied in order into a JSONArray, which is
                    // passed as the impression payload.
                    val impressionLog = JSONArray()
                    for (index in 0 until impressionLogData.size) {
                        impressionLog.put(impressionLogData[index])
                    }
                    // showroom_type is always "grid" here, whatever type the event's showroom has.
                    val detail = mapOf(
                        PropertyKey.showroom_id to showroomId,
                        PropertyKey.showroom_type to "grid"
                    )
                    // pagePosition is not optional on this event, so page_position is always
                    // present and one-based.
                    logEvent(
                        null,
                        PageName.gift_shop,
                        Section.showroom,
                        null,
                        EventName.IMPRESSION,
                        null,
                        null,
                        impressionLog,
                        detail,
                        mapOf(
                            PropertyKey.unit_position to (unitPosition + 1),
                            PropertyKey.same_unit_position to (sameUnitPosition + 1),
                            PropertyKey.page_position to (pagePosition + 1)
                        ),
                        null,
                        null
                    )
                }
            }

            is ShopEvent.EventBanner -> {
                val deeplink = event.deeplink
                val unitPosition = event.unitPosition
                // Keyed only by unit position, so a different deeplink at an already logged
                // position is not logged again.
                if (!initCache.contains(unitPosition)) {
                    initCache.add(unitPosition)
                    // Same deeplink object as the click handler, but with EventName.IMPRESSION.
                    logEvent(
                        null,
                        PageName.gift_shop,
                        Section.event,
                        null,
                        EventName.IMPRESSION,
                        deeplink,
                        ObjectType.deeplink_uri,
                        null,
                        null,
                        mapOf(PropertyKey.unit_position to (unitPosition + 1)),
                        null,
                        null
                    )
                }
            }

            is ShopEvent.MainBannerItem -> {
                // Reading value builds the main banner logger on first use; the item is then
                // handed to its cacheAt.
                lazyPosition.value.cacheAt(event.item)
            }

            is ShopEvent.CustomEngravingItem -> {
                // Same pattern for custom engraving items, with their own lazily built logger.
                lazyCount.value.cacheAt(event.item)
            }

            is ShopEvent.ChatbotImpression -> {
                // Only the first chatbot impression is logged. The flag is set before logging, so
                // a failure inside logEvent still counts as sent.
                if (!initCalled) {
                    initCalled = true
                    val base = mapOf(
                        PropertyKey.anniversary_reference_type to event.referenceType,
                        PropertyKey.anniversary_display_date to event.displayDate
                    )
                    val details = mapOf(
                        PropertyKey.unit_position to (event.unitPosition + 1),
                        PropertyKey.anniversary_reference_id to event.referenceId,
                        PropertyKey.gift_occasion_id to event.occasionId
                    )
                    logEvent(
                        null,
                        PageName.gift_shop,
                        Section.gift_chatbot,
                        null,
                        EventName.IMPRESSION,
                        null,
                        null,
                        null,
                        base,
                        details,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Always false for this tracker; the base observer reads it.
     */
    override val isManualTracking: Boolean
        get() = false

    /**
     * Logs a RESUME event that carries only the page name.
     */
    override fun onResumeWork() {
        logEvent(
            null,
            PageName.gift_shop,
            null,
            null,
            EventName.RESUME,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Logs a VIEW event that carries only the page name.
     */
    override fun onCreateWork() {
        logEvent(
            null,
            PageName.gift_shop,
            null,
            null,
            EventName.VIEW,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Builds a list impression logger bound to the owner's lifecycle, with an event preset to the
     * gift_shop page, the given section and the IMPRESSION name.
     */
    fun createSectionTracker(trackingKey: Section): RecyclerImpressionTracker {
        // owner comes from the base observer and is cast back to LifecycleOwner to reach its
        // lifecycle.
        val lifecycle = (owner as LifecycleOwner).lifecycle
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.gift_shop)
        builder.section = trackingKey
        builder.setEventName(EventName.IMPRESSION)
        return RecyclerImpressionTracker(lifecycle, KinesisEvent(builder))
    }

    /**
     * Same preset event as createSectionTracker, but wrapped in a JsonListHolder.
     */
    fun createImpressionTracker(trackingKey: Section): JsonListHolder {
        val lifecycle = (owner as LifecycleOwner).lifecycle
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.gift_shop)
        builder.section = trackingKey
        builder.setEventName(EventName.IMPRESSION)
        return JsonListHolder(lifecycle, KinesisEvent(builder))
    }

    /**
     * Builds a tracker for a given LifecycleOwner, so callers can supply the owner when it becomes
     * available.
     */
    interface Factory {
        fun create(owner: LifecycleOwner): ZalnoTraTracker
    }

    companion object {
        /**
         * A fixed uuid that favoriteAction treats like a missing user.
         */
        private const val CONCEALED_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"

        /**
         * Builds a gift_shop impression event for a section with a one-based unit_position, so
         * position 4 is stored as 5.
         */
        fun buildImpression(section: Section, position: Int): KinesisEvent {
            val builder = KinesisEvent.Builder()
            builder.setPageName(PageName.gift_shop)
            builder.section = section
            builder.setEventName(EventName.IMPRESSION)
            builder.putNumber(PropertyKey.unit_position, position + 1)
            return KinesisEvent(builder)
        }

        // An id of -1 means the id is unset.
        fun nullIfUnset(id: Long?): Long? {
            // For example, -1 gives null, 7 gives 7 and null stays null; only the exact value -1
            // is treated as unset.
            if (id != null && id == -1L) return null
            return id
        }

        /**
         * The shared shape of product clicks: the given uuid is the object value, typed
         * product_uuid, with no label or impression payload.
         */
        fun logClick(
            section: Section,
            sectionId: String?,
            primaryProps: Map<PropertyKey, Any?>,
            secondaryProps: Map<PropertyKey, Any?>
        ) {
            // The first map goes in the ninth argument slot and the second in the tenth, matching
            // the direct logEvent calls.
            logEvent(
                null,
                PageName.gift_shop,
                section,
                null,
                EventName.CLICK,
                sectionId,
                ObjectType.product_uuid,
                null,
                primaryProps,
                secondaryProps,
                null,
                null
            )
        }

        /**
         * Used by the occasion SeeAll events. sectionId is logged as gift_occasion_id, and
         * unitPosition is made one-based, so 0 logs 1.
         */
        fun logSeeAll(
            section: Section,
            logLabel: LogLabel,
            sectionId: Long,
            unitPosition: Int
        ) {
            // No first property map is sent; everything goes in the second map.
            logEvent(
                logLabel,
                PageName.gift_shop,
                section,
                null,
                EventName.CLICK,
                "see_all",
                null,
                null,
                null,
                mapOf(
                    PropertyKey.gift_occasion_id to sectionId,
                    PropertyKey.unit_position to (unitPosition + 1)
                ),
                null,
                null
            )
        }

        /**
         * Returns the name of the active type for the favorite state, or null when there is no
         * usable user uuid.
         */
        fun favoriteAction(isFavorite: Boolean): String? {
            // If no session singleton exists, a new one is created and stored as the shared
            // instance, so calling this has that side effect.
            var session = UserSession.instance
            if (session == null) {
                session = UserSession()
                UserSession.instance = session
            }
            val uuid = session.getUserInfo()?.uuid
            // A null or empty uuid, or one equal to the constant, counts as concealed; any
            // exception during the check also counts as concealed.
            val isConcealed = try {
                uuid.isNullOrEmpty() || CONCEALED_UUID == uuid
            } catch (e: Exception) {
                true
            }
            // Concealed users get a null action, and callers still log the event with that null.
            if (isConcealed) return null

            // The name is taken from whatever toActiveType returns for the boolean.
            return isFavorite.toActiveType().name
        }

        /**
         * Another name for buildImpression with the same arguments.
         */
        fun sectionKey(section: Section, position: Int): KinesisEvent = buildImpression(section, position)

        /**
         * Another name for reviewTypeLabel.
         */
        fun keywordOf(type: ZalnoTraTemplateType): String? = reviewTypeLabel(type)

        /**
         * Only the two review template types below get a label; every other type gives null, which
         * is logged as a null review_keyword.
         */
        fun reviewTypeLabel(type: ZalnoTraTemplateType): String? = when (type) {
            // The packaging and design review templates each map to a fixed Korean label; these
            // strings are what gets logged.
            ZalnoTraTemplateType.RECOMMEND_OCCASION_REVIEW_PACKAGING -> "포장"
            ZalnoTraTemplateType.RECOMMEND_OCCASION_REVIEW_DESIGN -> "디자인"
            else -> null
        }
    }
}
