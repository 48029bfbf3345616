/*
 * Turns home-screen clicks and impressions into analytics events sent through KinesisLogger, all
 * on the home page. Click events come in through onEvent and impression events through
 * onBaseEvent, each a when over the event's type. Most branches end in a few private helpers
 * (logProductClick, logTemplateClick, logSeeAllClick) that pick the section from the template type
 * with toSection and shift zero-based indexes to one-based positions with numberProperties.
 * Per-template impression trackers are built from the lifecycle owner given to the constructor, so
 * they share that lifecycle. The public ...Impression builders return events without sending them,
 * leaving that to the caller.
 */
package app.product.impression

import analytics.KinesisEvent
import app.anniversary3.AnniversaryItemViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import androidx.lifecycle.LifecycleOwner
import app.home.action.UiAction
import app.result5.BaseEvent
import event.UiEvent
import app.home.action.TemplateRef
import app.home.action.ProductSelection
import app.home.action.SchemeConfig
import app.home.action.HomeAction
import app.home.action.ImpressionLoggers
import home.HomeImpression
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import app.logging2.BaseLogObserver
import org.json.JSONArray
import org.json.JSONObject
import relatedproduct.RelatedProductItem
import productcard.ProductCardItem
import session.UserSession
import lifecycle.json.JsonListHolder
import app.util3.toYesNo

/**
 * Observes the given lifecycle through BaseLogObserver and keeps the same owner for building
 * impression trackers. The only mutable state of its own is the list of banners already logged,
 * plus the lazily built trackers.
 */
class HomeTemplateLogger(
    private val lifecycleOwner: LifecycleOwner
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Builds one logger for a lifecycle owner. Each tracker the logger creates later is tied to
     * that owner's lifecycle.
     */
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): HomeTemplateLogger
    }

    /**
     * Both flags are constants: isEnabled is always true and isLoggingSuspended always reads
     * false.
     */
    val isEnabled: Boolean = true
    val isLoggingSuspended: Boolean get() = false

    // Showroom ids of banners already logged as shown; reset on pause
    private val shownBannerIds = ArrayList<Int>()

    /**
     * Each tracker below is built on first use by createSectionTracker, with a home IMPRESSION
     * event whose section comes from its template type. onBaseEvent passes each tracker the
     * positions of its template.
     */
    private val recommendTracker by lazy {
        createSectionTracker(TemplateType.CONTINUOUS_CONTENTS)
    }

    private val favoriteTracker by lazy {
        createSectionTracker(TemplateType.FAVORITE)
    }

    private val giftTracker by lazy {
        createSectionTracker(TemplateType.CASUAL_GIFT)
    }

    private val magazineTracker by lazy {
        createSectionTracker(TemplateType.MAGAZINE)
    }

    private val categoryTracker by lazy {
        createSectionTracker(TemplateType.CATEGORY_BEST)
    }

    private val searchTracker by lazy {
        createSectionTracker(TemplateType.KEYWORD_RECOMMEND_V2)
    }

    private val liveTracker by lazy {
        createSectionTracker(TemplateType.RECENTLY_PURCHASE_PRODUCT)
    }

    /**
     * Filled by renderImpression and also given positions by onBaseEvent for
     * HomeImpression.Extra.Anniversaries.
     */
    private val anniversaryTracker by lazy {
        createSectionTracker(TemplateType.ANNIVERSARY)
    }

    /** The tracker of the gift survey gateway unit's products. */
    val giftRecommendLogger by lazy {
        // Unlike the private trackers above, this one is public, so callers outside this class can
        // feed the gift survey gateway's positions to it directly.
        createSectionTracker(TemplateType.GIFT_SURVEY_GATEWAY)
    }

    /** The log entries of [items], as [productLogs] builds them. */
    fun toPositions(items: List<BaseItem>): ArrayList<JSONObject> = productLogs(items)

    /** The tracker of the recently purchased (real-time) products unit. */
    val realTimeLogger: JsonListHolder get() = liveTracker

    /** The tracker of the continuous feed (discovery_recommend). */
    val recommendLogger: JsonListHolder get() = recommendTracker

    /** The log section of a home unit of [type]. */
    fun sectionOf(type: TemplateType): Section = type.toSection()

    /**
     * Sets the impressions of the shown anniversary items of the unit at [unitPosition], one JSON
     * per item (positions counted from 1); each is sent once it comes into view.
     */
    fun renderImpression(items: List<AnniversaryItemViewModel>, unitPosition: Int) {
        // Every call replaces the tracker's items with the new list. For example, an item with
        // index 2 in the unit at position 0 gives position 3 and unit_position 1.
        anniversaryTracker.replaceItems(items.map { item ->
            JSONObject().apply {
                put("position", item.index + 1)
                put("unit_position", unitPosition + 1)
                put("anniversary_reference_id", item.referenceId)
                put("anniversary_reference_type", item.referenceType)
            }
        }, skipFlush = false)
    }

    /**
     * Logs a VIEW event with no section, so it stands for the whole home page rather than for one
     * unit.
     */
    override fun onCreateWork() {
        KinesisLogger.log(pageName = PageName.home, eventName = EventName.VIEW)
    }

    /**
     * The home tab logs its page view on its first resume ([logScreenView]) instead of on create,
     * so a tab created but never shown logs none.
     */
    override fun isViewTracked(): Boolean = false

    /** Logs the home page view; the tab calls it once, on its first resume. */
    fun logScreenView() = onCreateWork()

    /**
     * Logs a RESUME event for the home page on every resume, unlike the single page view.
     */
    override fun onResumeWork() {
        KinesisLogger.log(pageName = PageName.home, eventName = EventName.RESUME)
    }

    /**
     * The parent's pause work runs first. Then the shown-banner list is cleared, so each banner
     * seen after the next resume is logged as an impression again.
     */
    override fun onPause() {
        super.onPause()
        shownBannerIds.clear()
    }

    /**
     * Maps each click action to one CLICK event. Several event fields are reused for other
     * meanings (a time or count field may carry a position, a url field a survey flag), so check
     * each branch's mapping before you change an event class. Types not listed here log nothing.
     */
    override fun onEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is HomeAction.BannerClickAction -> {
                // The event's index goes out as the showroom id object name, and its position is
                // shifted to one-based. For example, position 0 is logged as 1.
                logTemplateClick(
                    TemplateType.BANNER,
                    uiEvent.index.toString(),
                    ObjectType.showroom_id,
                    numberProperties = mapOf(PropertyKey.position to uiEvent.position + 1)
                )
            }

            is HomeAction.EmptyAction -> {
                // Logs a banner see-all click with no scroll label and no positions. The string
                // properties are all null.
                logTemplateSeeAllClick(TemplateType.BANNER)
            }

            is HomeAction.QuadAction -> {
                // Shortcut clicks carry four plain strings: the shortcut name as the object name,
                // then the banner item id, banner set id and deeplink. None of them is a number,
                // so numberProperties is not used.
                logTemplateClick(
                    TemplateType.SHORT_CUT,
                    uiEvent.first,
                    ObjectType.shortcut_name,
                    properties = mapOf(
                        PropertyKey.banner_item_id to uiEvent.second,
                        PropertyKey.banner_set_id to uiEvent.third,
                        PropertyKey.deeplink_uri to uiEvent.fourth
                    )
                )
            }

            is HomeAction.PairAction -> {
                // Uses the sub_header label and the RECENT_RECOMMEND section. It logs only the
                // product uuid from the event's first field, with no positions.
                KinesisLogger.log(
                    logLabel = LogLabel.sub_header,
                    pageName = PageName.home,
                    section = TemplateType.RECENT_RECOMMEND.toSection(),
                    eventName = EventName.CLICK,
                    objectName = uiEvent.first,
                    objectType = ObjectType.product_uuid
                )
            }

            is HomeAction.ProductCommentAction -> {
                // The position comes from the event's time field and the unit position from count.
                // Both are shifted by one in numberProperties. The id field is passed as the base
                // product uuid.
                logProductClick(
                    TemplateType.RECENT_RECOMMEND,
                    uiEvent.productUuid,
                    position = uiEvent.time,
                    unitPosition = uiEvent.count,
                    baseProductUuid = uiEvent.id,
                    modelType = uiEvent.subTitle,
                    isSurvey = uiEvent.url
                )
            }

            is HomeAction.ModelSurveyAction -> {
                // enabled selects the label: true gives scroll_end and false gives bottom. index
                // becomes unit_position, plus one.
                logTemplateSeeAllClick(
                    TemplateType.RECENT_RECOMMEND,
                    isScrollEnd = uiEvent.enabled,
                    unitPosition = uiEvent.index,
                    modelType = uiEvent.modelType,
                    isSurvey = uiEvent.isSurvey
                )
            }

            is HomeAction.ProductFilterAction -> {
                // The category field goes out as showroom_id unchanged. length, sort and position
                // become position, unit_position and same_unit_position, each plus one. flag is
                // sent as a yes/no instant-discount string.
                logProductClick(
                    TemplateType.SHOWROOM,
                    uiEvent.productUuid,
                    showroomId = uiEvent.category,
                    isInstantDiscount = uiEvent.flag,
                    position = uiEvent.length,
                    unitPosition = uiEvent.sort,
                    samePosition = uiEvent.position,
                    productLogDetail = uiEvent.text
                )
            }

            is HomeAction.FilterAction -> {
                // The arguments are positional: id is the showroom id, text the instant-discount
                // flag (omitted when null), enabled the scroll-end flag, index the unit position
                // and count the same-unit position.
                logShowroomSeeAllClick(
                    TemplateType.SHOWROOM,
                    uiEvent.id,
                    uiEvent.text,
                    uiEvent.enabled,
                    uiEvent.index,
                    uiEvent.count
                )
            }

            is HomeAction.SortAction -> {
                // The object name switches on enabled between two fixed names. An empty sort
                // string is turned into null before it is sent as deeplink_uri. The category field
                // is passed as the showroom id, the first positional argument of numberProperties.
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = TemplateType.SHOWROOM.toSection(),
                    eventName = EventName.CLICK,
                    objectName = if (uiEvent.enabled) "dplus_membership" else "dplus_join_banner",
                    stringProps = mapOf(
                        PropertyKey.is_instant_discount to uiEvent.flag.toYesNo(),
                        PropertyKey.deeplink_uri to uiEvent.sort?.ifEmpty { null }
                    ),
                    numberProps = numberProperties(
                        uiEvent.category,
                        unitPosition = uiEvent.title,
                        samePosition = uiEvent.position
                    )
                )
            }

            is HomeAction.ProductIndexTextAction -> {
                // The numbers are built by hand, not by numberProperties: page_position is always
                // 1, and length and index are shifted by one. For example, length 4 and index 0
                // give position 5 and unit_position 1.
                logTemplateClick(
                    TemplateType.USER_RECOMMEND,
                    uiEvent.productUuid,
                    ObjectType.product_uuid,
                    properties = mapOf(
                        PropertyKey.product_category_name to uiEvent.title,
                        PropertyKey.model_type to uiEvent.subTitle,
                        PropertyKey.is_survey to uiEvent.url
                    ),
                    numberProperties = mapOf(
                        PropertyKey.position to uiEvent.length + 1,
                        PropertyKey.page_position to 1,
                        PropertyKey.unit_position to uiEvent.index + 1
                    )
                )
            }

            is HomeAction.ProductCartAction -> {
                // adType comes from subtitle. When it is non-null, logProductClick also sends it
                // as a one-item JSON array in the event's items.
                logProductClick(
                    TemplateType.AD_SESSION_BASED_RECOMMEND,
                    uiEvent.productUuid,
                    position = uiEvent.count,
                    unitPosition = uiEvent.index,
                    artistId = uiEvent.title,
                    adType = uiEvent.subtitle,
                    productLogDetail = uiEvent.url
                )
            }

            is HomeAction.ToggleAction -> {
                // Logs see-all for the ad session-based unit. Only the scroll label and the unit
                // position are set.
                logTemplateSeeAllClick(
                    TemplateType.AD_SESSION_BASED_RECOMMEND,
                    isScrollEnd = uiEvent.enabled,
                    unitPosition = uiEvent.index
                )
            }

            is HomeAction.ProductAction -> {
                // A favorite-list product click logs only the position (from count) and the unit
                // position (from length).
                logProductClick(
                    TemplateType.FAVORITE,
                    uiEvent.productUuid,
                    position = uiEvent.count,
                    unitPosition = uiEvent.length
                )
            }

            is HomeAction.FlagAction -> {
                // Same see-all pattern as the other units: true gives scroll_end, false gives
                // bottom.
                logTemplateSeeAllClick(
                    TemplateType.FAVORITE,
                    isScrollEnd = uiEvent.enabled,
                    unitPosition = uiEvent.index
                )
            }

            is HomeAction.ProductIndexAction -> {
                // The flag field is passed as the showroom id and indexByHomeUnit as the position.
                // title becomes product_log_detail.
                logProductClick(
                    TemplateType.SHOWROOM_TIME,
                    uiEvent.productUuid,
                    showroomId = uiEvent.flag,
                    position = uiEvent.indexByHomeUnit,
                    unitPosition = uiEvent.index,
                    productLogDetail = uiEvent.title
                )
            }

            is HomeAction.PairIndexAction -> {
                // Hot-deal see-all always logs the bottom label, because isScrollEnd is false. It
                // has no instant-discount or same-unit position. index is logged as the showroom
                // id and count as the unit position.
                logShowroomSeeAllClick(
                    TemplateType.SHOWROOM_TIME,
                    uiEvent.index,
                    null,
                    false,
                    uiEvent.count,
                    null
                )
            }

            is HomeAction.ArticleAction -> {
                // Only two article types are logged, and they differ only in object type. Any
                // other type falls into the empty else branch and logs nothing.
                when (uiEvent.articleType) {
                    ArticleType.WEEKLY_ARTIST -> {
                        KinesisLogger.log(
                            pageName = PageName.home,
                            section = Section.magazine,
                            eventName = EventName.CLICK,
                            objectName = uiEvent.id,
                            objectType = ObjectType.weekly_artist_id,
                            numberProps = numberProperties(
                                position = uiEvent.index,
                                unitPosition = uiEvent.count
                            )
                        )
                    }

                    ArticleType.IDUS_TALK -> {
                        KinesisLogger.log(
                            pageName = PageName.home,
                            section = Section.magazine,
                            eventName = EventName.CLICK,
                            objectName = uiEvent.id,
                            objectType = ObjectType.article_id,
                            numberProps = numberProperties(
                                position = uiEvent.index,
                                unitPosition = uiEvent.count
                            )
                        )
                    }

                    else -> {}
                }
            }

            is HomeAction.ScrollAction -> {
                // Magazine see-all sends only the label and the unit position.
                logTemplateSeeAllClick(
                    TemplateType.MAGAZINE,
                    isScrollEnd = uiEvent.enabled,
                    unitPosition = uiEvent.index
                )
            }

            is HomeAction.ProductOptionAction -> {
                // categoryId goes out as model_type, subtitle as is_survey, image as artist_id and
                // uuid as adType. A non-null uuid therefore also adds the ad_type items array.
                logProductClick(
                    TemplateType.AD_NEWPRODUCT_RECOMMEND,
                    uiEvent.productUuid,
                    position = uiEvent.index,
                    unitPosition = uiEvent.count,
                    modelType = uiEvent.categoryId,
                    isSurvey = uiEvent.subtitle,
                    artistId = uiEvent.image,
                    adType = uiEvent.uuid
                )
            }

            is HomeAction.ProductListAction -> {
                logTemplateSeeAllClick(
                    TemplateType.AD_NEWPRODUCT_RECOMMEND,
                    isScrollEnd = uiEvent.enabled,
                    unitPosition = uiEvent.index,
                    modelType = uiEvent.modelType,
                    isSurvey = uiEvent.isSurvey
                )
            }

            is HomeAction.ProductDetailAction -> {
                // The map starts with three keys whose values may be null. product_log_detail is
                // added below only when url is present.
                val properties = mutableMapOf(
                    PropertyKey.display_category_id to uiEvent.category,
                    PropertyKey.model_type to uiEvent.title,
                    PropertyKey.is_survey to uiEvent.price
                )
                uiEvent.url?.let { properties[PropertyKey.product_log_detail] = it }
                logTemplateClick(
                    TemplateType.CATEGORY_BEST,
                    uiEvent.productUuid,
                    ObjectType.product_uuid,
                    properties = properties,
                    numberProperties = numberProperties(
                        position = uiEvent.id,
                        unitPosition = uiEvent.count
                    )
                )
            }

            is HomeAction.CategoryAction -> {
                // Category-best see-all passes its own string map, so unlike
                // logTemplateSeeAllClick it sends no filter, deeplink_uri or unit_log_detail keys.
                logSeeAllClick(
                    TemplateType.CATEGORY_BEST,
                    uiEvent.enabled,
                    mapOf(
                        PropertyKey.display_category_id to uiEvent.categoryId,
                        PropertyKey.model_type to uiEvent.modelType,
                        PropertyKey.is_survey to uiEvent.isSurvey
                    ),
                    numberProperties(unitPosition = uiEvent.length)
                )
            }

            is HomeAction.SearchAction -> {
                // A category chip click: the query is the object name, typed as a display category
                // id. Only the unit position is numeric.
                logTemplateClick(
                    TemplateType.CATEGORY_BEST,
                    uiEvent.query,
                    ObjectType.display_category_id,
                    properties = mapOf(
                        PropertyKey.display_category_id to uiEvent.category,
                        PropertyKey.model_type to uiEvent.title,
                        PropertyKey.is_survey to uiEvent.name,
                        PropertyKey.product_log_detail to uiEvent.subTitle
                    ),
                    numberProperties = numberProperties(unitPosition = uiEvent.id)
                )
            }

            is HomeAction.StringIndexAction -> {
                // The project click's object name comes from title. length and index become
                // position and unit_position.
                logTemplateClick(
                    TemplateType.TUMBLBUG,
                    uiEvent.title,
                    ObjectType.project_id,
                    numberProperties = numberProperties(
                        position = uiEvent.length,
                        unitPosition = uiEvent.index
                    )
                )
            }

            is HomeAction.UrlTabAction -> {
                // No string properties are sent for this see-all click, so stringProps is null.
                logSeeAllClick(
                    TemplateType.TUMBLBUG,
                    uiEvent.enabled,
                    null,
                    numberProperties(unitPosition = uiEvent.index)
                )
            }

            is HomeAction.TimeAction -> {
                // The object name is the event's time value turned into a string and typed as
                // item_id.
                logTemplateClick(
                    TemplateType.TEN_BY_TEN,
                    uiEvent.time.toString(),
                    ObjectType.item_id,
                    numberProperties = numberProperties(
                        position = uiEvent.index,
                        unitPosition = uiEvent.count
                    )
                )
            }

            is HomeAction.UrlAction -> {
                // The unit position comes from the event's title field.
                logSeeAllClick(
                    TemplateType.TEN_BY_TEN,
                    uiEvent.enabled,
                    null,
                    numberProperties(unitPosition = uiEvent.title)
                )
            }

            is HomeAction.KeywordChannelAction -> {
                // landing may be null; in that case keyword_channel is sent as null rather than
                // left out of the map.
                logTemplateClick(
                    TemplateType.KEYWORD_RECOMMEND_V2,
                    uiEvent.title,
                    ObjectType.keyword_name,
                    properties = mapOf(
                        PropertyKey.keyword_channel to uiEvent.landing?.name,
                        PropertyKey.keyword_name to uiEvent.header,
                        PropertyKey.model_type to uiEvent.subTitle,
                        PropertyKey.is_survey to uiEvent.url
                    ),
                    numberProperties = numberProperties(unitPosition = uiEvent.index)
                )
            }

            is HomeAction.KeywordChannelProductAction -> {
                // Unlike the keyword click above, keywordChannel is not null here. The keyword
                // name comes from landing and the model type from header.
                logTemplateClick(
                    TemplateType.KEYWORD_RECOMMEND_V2,
                    uiEvent.productUuid,
                    ObjectType.product_uuid,
                    properties = mapOf(
                        PropertyKey.keyword_channel to uiEvent.keywordChannel.name,
                        PropertyKey.keyword_name to uiEvent.landing,
                        PropertyKey.model_type to uiEvent.header,
                        PropertyKey.is_survey to uiEvent.title
                    ),
                    numberProperties = numberProperties(
                        position = uiEvent.index,
                        unitPosition = uiEvent.categoryId
                    )
                )
            }

            is HomeAction.KeywordChannelSearchAction -> {
                // The channel name and keyword are sent with the see-all click, so the funnel can
                // be split by channel.
                logSeeAllClick(
                    TemplateType.KEYWORD_RECOMMEND_V2,
                    uiEvent.enabled,
                    mapOf(
                        PropertyKey.keyword_channel to uiEvent.keywordChannel.name,
                        PropertyKey.keyword_name to uiEvent.keyword,
                        PropertyKey.model_type to uiEvent.modelType,
                        PropertyKey.is_survey to uiEvent.isSurvey
                    ),
                    numberProperties(unitPosition = uiEvent.index)
                )
            }

            is HomeAction.TemplateAction -> {
                // The favorite state is read from the product's selection state when the click is
                // handled. The action name is then derived from that value.
                val product = uiEvent.product
                val productUuid = product.productUuid
                val isFavorite = product.selectedState.get()
                // time is an optional number. It is sent as the artist_id string only when it is
                // present.
                val artistId = uiEvent.time?.toString()
                val userUuid = UserSession.instance.userInfo?.uuid
                // Guests (no id, empty id or the shared guest id) get no favorite action
                val isGuest = if (userUuid != null) {
                    // If the id equals the fixed id below, the user is treated as a guest, the
                    // same as having no id or an empty id. An exception is also treated as guest.
                    try {
                        if ("" != userUuid) {
                            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        true
                    }
                } else {
                    true
                }
                // For guests the action property is null. Otherwise KinesisLogger maps the
                // favorite state to an action whose name is sent.
                val action = if (isGuest) null else KinesisLogger.favoriteAction(isFavorite).name
                // product_uuid and action are always keys in the map, even when action is null.
                // Each line below adds a key only when its source field is non-null.
                val properties = mutableMapOf(
                    PropertyKey.product_uuid to productUuid,
                    PropertyKey.action to action
                )
                uiEvent.title?.let { properties[PropertyKey.display_category_id] = it }
                uiEvent.subTitle?.let { properties[PropertyKey.base_product_uuid] = it }
                uiEvent.flag?.let { properties[PropertyKey.is_instant_discount] = it.toYesNo() }
                uiEvent.url?.let { properties[PropertyKey.model_type] = it }
                uiEvent.landing?.let { properties[PropertyKey.is_survey] = it }
                uiEvent.category?.let { properties[PropertyKey.ad_type] = it }
                uiEvent.query?.let { properties[PropertyKey.product_log_detail] = it }
                uiEvent.content?.let { properties[PropertyKey.keyword_id] = it }
                uiEvent.tag?.let { properties[PropertyKey.keyword_name] = it }
                uiEvent.uuid?.let { properties[PropertyKey.growth_rate] = it }
                artistId?.let { properties[PropertyKey.artist_id] = it }
                uiEvent.user?.let { properties[PropertyKey.search_word] = it }
                uiEvent.hashTag?.let { properties[PropertyKey.filter] = it }
                // numberProperties takes positional arguments here: count is the showroom id,
                // index the position, position the unit position, indexByHomeUnit the same-unit
                // position, length the page position, liked the card position and id the gift
                // occasion id. Every value except the showroom id and gift occasion id is shifted
                // by one.
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = uiEvent.type.toSection(),
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = properties,
                    numberProps = numberProperties(
                        uiEvent.count,
                        uiEvent.index,
                        uiEvent.position,
                        uiEvent.indexByHomeUnit,
                        uiEvent.length,
                        uiEvent.liked,
                        uiEvent.id
                    )
                )
            }

            is HomeAction.ProductSelectAction -> {
                // This branch builds its own items array rather than calling logProductClick,
                // because its numbers include a fixed page_position that numberProperties would
                // shift.
                val adType = uiEvent.subtitle
                val productLogs = if (adType != null) {
                    JSONArray().apply {
                        put(JSONObject().apply { put("ad_type", adType) })
                    }
                } else {
                    null
                }
                // product_log_detail is always a key here, with url as its value even when url is
                // null.
                val properties = mutableMapOf(
                    PropertyKey.product_log_detail to uiEvent.url
                )
                if (adType != null) {
                    properties[PropertyKey.ad_type] = adType
                }
                uiEvent.title?.let { properties[PropertyKey.artist_id] = it }
                // Unlike logProductClick, the properties here have no base_product_uuid,
                // model_type or is_survey keys.
                logTemplateClick(
                    TemplateType.AD_UNDISCOVERED_RECOMMEND,
                    uiEvent.productUuid,
                    ObjectType.product_uuid,
                    productLogs,
                    properties,
                    mapOf(
                        PropertyKey.position to uiEvent.count + 1,
                        PropertyKey.page_position to 1,
                        PropertyKey.unit_position to uiEvent.index + 1
                    )
                )
            }

            is HomeAction.HighlightAction -> {
                // The quick-menu object name is the highlight type's name, or null when the event
                // has no type.
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = Section.highlight,
                    eventName = EventName.CLICK,
                    objectName = uiEvent.type?.name,
                    objectType = ObjectType.quick_menu,
                    numberProps = mapOf(PropertyKey.unit_position to uiEvent.index + 1)
                )
            }

            is HomeAction.KeywordSearchAction -> {
                // Gift-box product clicks send the keyword id and name. sort becomes the position
                // and position becomes the unit position.
                logTemplateClick(
                    TemplateType.GIFT_BOX,
                    uiEvent.productUuid,
                    ObjectType.product_uuid,
                    properties = mutableMapOf(
                        PropertyKey.keyword_id to uiEvent.keywordId,
                        PropertyKey.keyword_name to uiEvent.keywordName
                    ),
                    numberProperties = numberProperties(
                        position = uiEvent.sort,
                        unitPosition = uiEvent.position
                    )
                )
            }

            is HomeAction.KeywordSuggestAction -> {
                // The keyword is sent with gift-box see-all, in the same way as with its product
                // clicks.
                logSeeAllClick(
                    TemplateType.GIFT_BOX,
                    uiEvent.enabled,
                    mapOf(
                        PropertyKey.keyword_id to uiEvent.keywordId,
                        PropertyKey.keyword_name to uiEvent.keywordName
                    ),
                    numberProperties(unitPosition = uiEvent.index)
                )
            }

            is HomeAction.KeywordClickAction -> {
                // A keyword chip click: the query is the object name and the category field
                // carries the keyword id.
                logTemplateClick(
                    TemplateType.GIFT_BOX,
                    uiEvent.query,
                    ObjectType.keyword_name,
                    properties = mapOf(PropertyKey.keyword_id to uiEvent.category),
                    numberProperties = numberProperties(unitPosition = uiEvent.index)
                )
            }

            is HomeAction.ProductOrderAction -> {
                // orderId is sent as the artist id string and price as growth_rate.
                // indexByHomeUnit becomes card_position, plus one.
                logProductClick(
                    TemplateType.RISING_ARTIST,
                    uiEvent.productUuid,
                    position = uiEvent.position,
                    unitPosition = uiEvent.index,
                    artistId = uiEvent.orderId.toString(),
                    growthRate = uiEvent.price,
                    cardPosition = uiEvent.indexByHomeUnit,
                    searchWord = uiEvent.url
                )
            }

            is HomeAction.TabAction.DrateViaAction -> {
                // A rising-artist profile click. The artist id is the object, and unit and card
                // positions are built here, each plus one.
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = Section.rising_artists,
                    eventName = EventName.CLICK,
                    objectName = uiEvent.id.toString(),
                    objectType = ObjectType.artist_id,
                    stringProps = mapOf(PropertyKey.search_word to uiEvent.title),
                    numberProps = mapOf(
                        PropertyKey.unit_position to uiEvent.index + 1,
                        PropertyKey.card_position to uiEvent.count + 1
                    )
                )
            }

            is HomeAction.TabAction.DrateViaSwitchAction -> {
                // The see-all for one artist card moves the artist id into the string properties,
                // because the object name is the fixed see_all.
                val properties = mutableMapOf(
                    PropertyKey.artist_id to uiEvent.id.toString(),
                    PropertyKey.search_word to uiEvent.title
                )
                KinesisLogger.log(
                    logLabel = LogLabel.bottom,
                    pageName = PageName.home,
                    section = Section.rising_artists,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = properties,
                    numberProps = mapOf(
                        PropertyKey.unit_position to uiEvent.index + 1,
                        PropertyKey.card_position to uiEvent.count + 1
                    )
                )
            }

            is HomeAction.ProductViewAction -> {
                // A live-sold product click. length is the position and title the log detail.
                logProductClick(
                    TemplateType.RECENTLY_PURCHASE_PRODUCT,
                    uiEvent.productUuid,
                    position = uiEvent.length,
                    unitPosition = uiEvent.index,
                    productLogDetail = uiEvent.title
                )
            }

            is HomeAction.TitleAction -> {
                logTemplateSeeAllClick(
                    TemplateType.RECENTLY_PURCHASE_PRODUCT,
                    isScrollEnd = uiEvent.enabled,
                    unitPosition = uiEvent.index
                )
            }

            is HomeAction.RecentlyPurchasedRefreshClick -> {
                // The refresh button always logs unit_position 1, whatever unit position the event
                // carries.
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = Section.discovery_live_sold,
                    eventName = EventName.CLICK,
                    objectName = "refresh",
                    numberProps = mapOf(PropertyKey.unit_position to 1)
                )
            }

            is HomeAction.ClickVideoAction -> {
                // indexByHomeUnit gives the unit position and index the position within the clip
                // list.
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = Section.clip,
                    eventName = EventName.CLICK,
                    objectName = uiEvent.videoId.toString(),
                    objectType = ObjectType.clip_id,
                    numberProps = mapOf(
                        PropertyKey.unit_position to uiEvent.indexByHomeUnit + 1,
                        PropertyKey.position to uiEvent.index + 1
                    )
                )
            }

            is HomeAction.AnniversaryClick.Item -> {
                // The reference id goes into the number map, and the reference type and display
                // date into the string map. The object is the fixed name anniversary, with no
                // object type.
                logTemplateClick(
                    TemplateType.ANNIVERSARY,
                    "anniversary",
                    properties = mutableMapOf(
                        PropertyKey.anniversary_reference_type to uiEvent.referenceType,
                        PropertyKey.anniversary_display_date to uiEvent.displayDate
                    ),
                    numberProperties = mutableMapOf<PropertyKey, Number>(
                        PropertyKey.position to uiEvent.position + 1,
                        PropertyKey.unit_position to uiEvent.unitPosition + 1,
                        PropertyKey.anniversary_reference_id to uiEvent.referenceId
                    )
                )
            }

            is HomeAction.AnniversaryClick.List -> {
                // The list, close and add clicks differ only in object name. Each sends just the
                // one-based unit position.
                logTemplateClick(
                    TemplateType.ANNIVERSARY,
                    "anniversary_list",
                    numberProperties = mutableMapOf(PropertyKey.unit_position to uiEvent.unitPosition + 1)
                )
            }

            is HomeAction.AnniversaryClick.Close -> {
                logTemplateClick(
                    TemplateType.ANNIVERSARY,
                    "close",
                    numberProperties = mutableMapOf(PropertyKey.unit_position to uiEvent.unitPosition + 1)
                )
            }

            is HomeAction.AnniversaryClick.Add -> {
                logTemplateClick(
                    TemplateType.ANNIVERSARY,
                    "anniversary_add",
                    numberProperties = mutableMapOf(PropertyKey.unit_position to uiEvent.unitPosition + 1)
                )
            }

            is HomeAction.ViralAction.DralaZaDetailAction -> {
                // The event id is passed as calleRelId and sent unshifted as gift_occasion_id. The
                // index and indexByHomeUnit values are shifted by one.
                logProductClick(
                    TemplateType.GIFT_SURVEY_GATEWAY,
                    uiEvent.productUuid,
                    calleRelId = uiEvent.id,
                    position = uiEvent.index,
                    unitPosition = uiEvent.indexByHomeUnit,
                    filter = uiEvent.title,
                    productLogDetail = uiEvent.subTitle
                )
            }

            is HomeAction.ViralAction.ViralBannerAction -> {
                // The label is always bottom. index2 is the gift occasion id, name the filter and
                // url the deeplink.
                logTemplateSeeAllClick(
                    TemplateType.GIFT_SURVEY_GATEWAY,
                    isScrollEnd = false,
                    unitPosition = uiEvent.index,
                    calleRelId = uiEvent.index2,
                    filter = uiEvent.name,
                    deeplinkUri = uiEvent.url
                )
            }

            is HomeAction.ViralAction.ViralIndexAction -> {
                // The arguments are position, unit position, occasion id and filter label, in that
                // order.
                logCalleRelClick(
                    uiEvent.index,
                    uiEvent.indexByHomeUnit,
                    uiEvent.index2,
                    uiEvent.label
                )
            }

            is ProductSelection -> {
                // priority and quantity become position and unit_position. title is sent as the
                // filter and imageUrl as product_log_detail.
                logProductClick(
                    TemplateType.CASUAL_GIFT,
                    uiEvent.productUuid,
                    position = uiEvent.priority,
                    unitPosition = uiEvent.quantity,
                    filter = uiEvent.title,
                    productLogDetail = uiEvent.imageUrl
                )
            }

            is SchemeConfig -> {
                // The scheme-config fields carry see-all data: secure chooses the label, port is
                // the unit position, host the filter and scheme the deeplink.
                logTemplateSeeAllClick(
                    TemplateType.CASUAL_GIFT,
                    isScrollEnd = uiEvent.secure,
                    unitPosition = uiEvent.port,
                    filter = uiEvent.host,
                    deeplinkUri = uiEvent.scheme
                )
            }

            is TemplateRef -> {
                // The template's index is the unit position. The label is the filter name and may
                // be null.
                logCasualGiftFilterClick(uiEvent.template.index, uiEvent.label)
            }

            is HomeAction.DralaZaItemAction -> {
                // Forwarded as viral id, position and unit position to a hot-trend click.
                logDralaZaClick(uiEvent.id, uiEvent.index, uiEvent.indexByHomeUnit)
            }

            is HomeAction.DiscoveryClick.Product -> logDiscoveryProductClick(uiEvent)

            is HomeAction.DiscoveryClick.Favorite -> logDiscoveryFavoriteClick(uiEvent)

            is HomeAction.DiscoveryClick.Content -> logDiscoveryContentClick(uiEvent)

            is HomeAction.ContentAction.ProductLinkAction -> logRelatedProductClick(uiEvent.product)

            is HomeAction.ContentAction.ProductSaveAction -> logRelatedFavoriteClick(uiEvent.product)
        }
    }

    /**
     * Handles impressions. Banners and template openings are logged right away. Product and
     * content list impressions only pass the position to the tracker of that template. Both live
     * product and live user impressions share one tracker.
     */
    override fun onBaseEvent(impressionEvent: BaseEvent) {
        when (impressionEvent) {
            is HomeImpression.Banner -> {
                // The check skips a banner whose showroom id was already logged since the last
                // pause, so repeated scroll events for one banner log only once.
                if (!shownBannerIds.contains(impressionEvent.showroomId)) {
                    shownBannerIds.add(impressionEvent.showroomId)

                    KinesisLogger.log(
                        pageName = PageName.home,
                        section = TemplateType.BANNER.toSection(),
                        eventName = EventName.IMPRESSION,
                        objectName = impressionEvent.showroomId.toString(),
                        objectType = ObjectType.showroom_id,
                        numberProps = mapOf(PropertyKey.position to impressionEvent.position + 1)
                    )
                }
            }

            is UiAction.OpenTemplate -> {
                // Logs that a template came into view. It has no section; the template and segment
                // ids and the type name are sent instead, with a one-based unit position.
                KinesisLogger.log(
                    pageName = PageName.home,
                    eventName = EventName.IMPRESSION,
                    stringProps = mapOf(
                        PropertyKey.template_id to impressionEvent.templateId,
                        PropertyKey.segment_id to impressionEvent.segmentId,
                        PropertyKey.unit_type to impressionEvent.templateType.name
                    ),
                    numberProps = mapOf(PropertyKey.unit_position to impressionEvent.index + 1)
                )
            }

            is HomeImpression.RecommendProducts -> recommendTracker.cacheAt(impressionEvent.position)

            is HomeImpression.FavoriteProducts -> favoriteTracker.cacheAt(impressionEvent.position)

            is HomeImpression.GiftProducts -> giftTracker.cacheAt(impressionEvent.position)

            is HomeImpression.MagazineArticles -> magazineTracker.cacheAt(impressionEvent.position)

            is HomeImpression.MireTecProducts -> categoryTracker.cacheAt(impressionEvent.position)

            is HomeImpression.KeywordProducts -> searchTracker.cacheAt(impressionEvent.position)

            is HomeImpression.Extra.LiveProducts -> liveTracker.cacheAt(impressionEvent.position)

            is HomeImpression.Extra.LiveUsers -> liveTracker.cacheAt(impressionEvent.position)

            is HomeImpression.Extra.Anniversaries -> anniversaryTracker.cacheAt(impressionEvent.position)
        }
    }

    /**
     * Builds the category-best unit's impression event. Nothing is sent here; the caller decides
     * when to log it. The unit position is shifted to one-based, and null strings are passed to
     * the builder as they are.
     */
    fun mireTecImpression(
        displayCategoryId: String?,
        unitPosition: Int,
        modelType: String?,
        isSurvey: String?
    ): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = Section.category_best
        builder.eventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.display_category_id, displayCategoryId)
        builder.putNumber(PropertyKey.unit_position, unitPosition + 1)
        builder.putString(PropertyKey.model_type, modelType)
        builder.putString(PropertyKey.is_survey, isSurvey)
        return KinesisEvent(builder)
    }

    /**
     * Builds the gift-box unit's impression with its keyword id, keyword name and one-based unit
     * position.
     */
    fun giftBoxImpression(
        unitPosition: Int,
        keywordId: String?,
        keywordName: String?
    ): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = Section.gift_box
        builder.eventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.keyword_id, keywordId)
        builder.putString(PropertyKey.keyword_name, keywordName)
        builder.putNumber(PropertyKey.unit_position, unitPosition + 1)
        return KinesisEvent(builder)
    }

    /**
     * Turns list items into per-product JSON entries. The list is sized ahead to items.size, and
     * an empty list gives an empty result. For example, an item with index 0 and a badge gives
     * position 1, its uuid, and the badge as product_log_detail.
     */
    fun productLogs(items: List<BaseItem>): ArrayList<JSONObject> {
        val logs = ArrayList<JSONObject>(items.size)
        for (item in items) {
            val log = JSONObject()
            log.put("position", item.index + 1)
            log.put("product_uuid", item.productUuid)
            log.put("product_log_detail", item.badge)
            logs.add(log)
        }
        return logs
    }

    /**
     * The generic unit impression: the section comes from toSection, plus a one-based unit
     * position.
     */
    fun templateImpression(type: TemplateType, unitPosition: Int): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = type.toSection()
        builder.eventName(EventName.IMPRESSION)
        builder.putNumber(PropertyKey.unit_position, unitPosition + 1)
        return KinesisEvent(builder)
    }

    /**
     * With no base product, the uuid is null and the base position falls back to index 0, so it is
     * logged as 1.
     */
    fun relatedRecommendImpression(baseProduct: ProductCardItem?): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = Section.relative_recommend
        builder.eventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.base_product_uuid, baseProduct?.productUuid)
        builder.putNumber(PropertyKey.base_product_position, (baseProduct?.index ?: 0) + 1)
        return KinesisEvent(builder)
    }

    /**
     * page_position is fixed at 1, matching the ad undiscovered click branch, which also sends 1.
     */
    fun adUndiscoveredImpression(unitPosition: Int): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = Section.ad_undiscovered_recommend
        builder.eventName(EventName.IMPRESSION)
        builder.putNumber(PropertyKey.page_position, 1)
        builder.putNumber(PropertyKey.unit_position, unitPosition + 1)
        return KinesisEvent(builder)
    }

    /**
     * The user-recommend impression also sends page_position 1, along with the category name,
     * model type and survey flag.
     */
    fun userRecommendImpression(
        categoryName: String?,
        unitPosition: Int,
        modelType: String?,
        isSurvey: String?
    ): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = Section.user_recommend
        builder.eventName(EventName.IMPRESSION)
        builder.putNumber(PropertyKey.page_position, 1)
        builder.putString(PropertyKey.product_category_name, categoryName)
        builder.putNumber(PropertyKey.unit_position, unitPosition + 1)
        builder.putString(PropertyKey.model_type, modelType)
        builder.putString(PropertyKey.is_survey, isSurvey)
        return KinesisEvent(builder)
    }

    /**
     * The section is worked out through toSection, and the channel is sent by its enum name.
     */
    fun keywordRecommendImpression(
        keywordName: String?,
        keywordChannel: KeywordChannel,
        unitPosition: Int,
        modelType: String?,
        isSurvey: String?
    ): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = TemplateType.KEYWORD_RECOMMEND_V2.toSection()
        builder.eventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.keyword_name, keywordName)
        builder.putString(PropertyKey.keyword_channel, keywordChannel.name)
        builder.putNumber(PropertyKey.unit_position, unitPosition + 1)
        builder.putString(PropertyKey.model_type, modelType)
        builder.putString(PropertyKey.is_survey, isSurvey)
        return KinesisEvent(builder)
    }

    /**
     * Builds a list impression tracker on the owner's lifecycle, with a home IMPRESSION event for
     * the template's section. It is the same event as createSectionTracker builds, but for a
     * different tracker type.
     */
    fun createSectionHelper(type: TemplateType): RecyclerImpressionTracker {
        val lifecycle = lifecycleOwner.lifecycle
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = type.toSection()
        builder.eventName(EventName.IMPRESSION)
        return RecyclerImpressionTracker(lifecycle, KinesisEvent(builder))
    }

    /**
     * The list impression trackers the home view model logs its horizontal template lists with,
     * one per template, in the order of [ImpressionLoggers]' parameters.
     */
    fun createImpressionLoggers(): ImpressionLoggers = ImpressionLoggers(
        createSectionHelper(TemplateType.RECENT_RECOMMEND),
        createSectionHelper(TemplateType.SESSION_BASED_RECOMMEND),
        createSectionHelper(TemplateType.AD_SESSION_BASED_RECOMMEND),
        createSectionHelper(TemplateType.MAGAZINE),
        createSectionHelper(TemplateType.SHOWROOM_TIME),
        createSectionHelper(TemplateType.FAVORITE),
        createSectionHelper(TemplateType.NEWPRODUCT_RECOMMEND),
        createSectionHelper(TemplateType.AD_NEWPRODUCT_RECOMMEND),
        createSectionHelper(TemplateType.CATEGORY_BEST),
        createSectionHelper(TemplateType.TUMBLBUG),
        createSectionHelper(TemplateType.KEYWORD_RECOMMEND_V2),
        createSectionHelper(TemplateType.SALE_RECOMMEND),
        createSectionHelper(TemplateType.HIGHLIGHT)
    )

    /**
     * Builds the JSON list tracker used by the lazy fields above and by giftRecommendLogger. It is
     * tied to the owner's lifecycle.
     */
    fun createSectionTracker(type: TemplateType): JsonListHolder {
        val lifecycle = lifecycleOwner.lifecycle
        val builder = KinesisEvent.Builder()
        builder.pageName(PageName.home)
        builder.section = type.toSection()
        builder.eventName(EventName.IMPRESSION)
        return JsonListHolder(lifecycle, KinesisEvent(builder))
    }

    /**
     * Shared path for product clicks. Optional string fields are added only when given, numbers
     * are made one-based through numberProperties, and the event is sent with the product uuid as
     * its object. The showroom id and calleRelId are not shifted.
     */
    fun logProductClick(
        type: TemplateType,
        productUuid: String,
        showroomId: Int? = null,
        calleRelId: Long? = null,
        isInstantDiscount: Boolean? = null,
        position: Int?,
        unitPosition: Int?,
        samePosition: Int? = null,
        baseProductUuid: String? = null,
        modelType: String? = null,
        isSurvey: String? = null,
        artistId: String? = null,
        adType: String? = null,
        growthRate: String? = null,
        cardPosition: Int? = null,
        searchWord: String? = null,
        filter: String? = null,
        productLogDetail: String? = null
    ) {
        // A given ad type is sent twice: as a one-item JSON array in items, and as the ad_type
        // string property below.
        val productLogs = if (adType != null) {
            JSONArray().apply {
                put(JSONObject().apply { put("ad_type", adType) })
            }
        } else {
            null
        }
        // These three keys are always in the map, with null values when their arguments are
        // absent. Every other key is added only when it is non-null.
        val properties = mutableMapOf(
            PropertyKey.base_product_uuid to baseProductUuid,
            PropertyKey.model_type to modelType,
            PropertyKey.is_survey to isSurvey
        )
        if (artistId != null) {
            properties[PropertyKey.artist_id] = artistId
        }
        if (isInstantDiscount != null) {
            properties[PropertyKey.is_instant_discount] = isInstantDiscount.toYesNo()
        }
        if (adType != null) {
            properties[PropertyKey.ad_type] = adType
        }
        if (productLogDetail != null) {
            properties[PropertyKey.product_log_detail] = productLogDetail
        }
        if (growthRate != null) {
            properties[PropertyKey.growth_rate] = growthRate
        }
        if (searchWord != null) {
            properties[PropertyKey.search_word] = searchWord
        }
        if (filter != null) {
            properties[PropertyKey.filter] = filter
        }
        // The first four numeric arguments are positional (showroom id, position, unit position,
        // same-unit position); card position and calleRelId are named. When all are null,
        // numberProps is null.
        logTemplateClick(
            type,
            productUuid,
            ObjectType.product_uuid,
            productLogs,
            properties,
            numberProperties(
                showroomId,
                position,
                unitPosition,
                samePosition,
                cardPosition = cardPosition,
                calleRelId = calleRelId
            )
        )
    }

    /**
     * The common sink for clicks: a home CLICK event in the template's section, with every
     * optional part passed to KinesisLogger as given.
     */
    private fun logTemplateClick(
        type: TemplateType,
        objectId: String?,
        objectType: ObjectType? = null,
        productLogs: JSONArray? = null,
        properties: Map<PropertyKey, String?>? = null,
        numberProperties: Map<PropertyKey, Number>? = null
    ) {
        KinesisLogger.log(
            pageName = PageName.home,
            section = type.toSection(),
            eventName = EventName.CLICK,
            objectName = objectId,
            objectType = objectType,
            items = productLogs,
            stringProps = properties,
            numberProps = numberProperties
        )
    }

    /**
     * Every template see-all call sends these five string keys, unit_log_detail always with a null
     * value. The unit position and gift occasion id go through numberProperties.
     */
    private fun logTemplateSeeAllClick(
        type: TemplateType,
        isScrollEnd: Boolean? = null,
        unitPosition: Int? = null,
        calleRelId: Long? = null,
        modelType: String? = null,
        isSurvey: String? = null,
        filter: String? = null,
        deeplinkUri: String? = null
    ) {
        logSeeAllClick(
            type,
            isScrollEnd,
            mutableMapOf(
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to isSurvey,
                PropertyKey.filter to filter,
                PropertyKey.deeplink_uri to deeplinkUri,
                PropertyKey.unit_log_detail to null
            ),
            numberProperties(unitPosition = unitPosition, calleRelId = calleRelId)
        )
    }

    /**
     * The label is worked out from a nullable flag: true gives scroll_end, false gives bottom, and
     * null gives no label. The object name is always see_all.
     */
    private fun logSeeAllClick(
        type: TemplateType,
        isScrollEnd: Boolean?,
        properties: Map<PropertyKey, String?>?,
        numberProperties: LinkedHashMap<PropertyKey, Number>?
    ) {
        KinesisLogger.log(
            logLabel = if (isScrollEnd == true) {
                LogLabel.scroll_end
            } else if (isScrollEnd == false) {
                LogLabel.bottom
            } else {
                null
            },
            pageName = PageName.home,
            section = type.toSection(),
            eventName = EventName.CLICK,
            objectName = "see_all",
            stringProps = properties,
            numberProps = numberProperties
        )
    }

    /**
     * The showroom id is sent unshifted and the positions plus one. The instant-discount flag is
     * the only possible string property. An empty map is passed when the flag is null.
     */
    private fun logShowroomSeeAllClick(
        type: TemplateType,
        showroomId: Int,
        isInstantDiscount: Boolean?,
        isScrollEnd: Boolean,
        unitPosition: Int,
        samePosition: Int?
    ) {
        val numberProperties = numberProperties(
            showroomId,
            unitPosition = unitPosition,
            samePosition = samePosition
        )
        val properties = LinkedHashMap<PropertyKey, String?>()
        if (isInstantDiscount != null) {
            properties[PropertyKey.is_instant_discount] = isInstantDiscount.toYesNo()
        }
        logSeeAllClick(type, isScrollEnd, properties, numberProperties)
    }

    // Positions are logged 1-based; returns null when nothing was given
    private fun numberProperties(
        showroomId: Int? = null,
        position: Int? = null,
        unitPosition: Int?,
        samePosition: Int? = null,
        pagePosition: Int? = null,
        cardPosition: Int? = null,
        calleRelId: Long? = null
    ): LinkedHashMap<PropertyKey, Number>? {
        // A LinkedHashMap keeps the keys in the order they are added. For example, showroomId 7,
        // position 2 and unitPosition 0 give showroom_id 7, position 3 and unit_position 1.
        val map = LinkedHashMap<PropertyKey, Number>()
        if (showroomId != null) {
            map[PropertyKey.showroom_id] = showroomId
        }
        if (position != null) {
            map[PropertyKey.position] = position + 1
        }
        if (unitPosition != null) {
            map[PropertyKey.unit_position] = unitPosition + 1
        }
        if (samePosition != null) {
            map[PropertyKey.same_unit_position] = samePosition + 1
        }
        if (pagePosition != null) {
            map[PropertyKey.page_position] = pagePosition + 1
        }
        if (cardPosition != null) {
            map[PropertyKey.card_position] = cardPosition + 1
        }
        if (calleRelId != null) {
            map[PropertyKey.gift_occasion_id] = calleRelId
        }
        // Returning null instead of an empty map lets callers pass the result straight to
        // numberProps when no number was given.
        return if (map.isNotEmpty()) map else null
    }

    /**
     * A null filter name is logged as an empty object name rather than null.
     */
    private fun logCasualGiftFilterClick(unitPosition: Int, filterName: String?) {
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.gift_casual,
            eventName = EventName.CLICK,
            objectName = filterName ?: "",
            objectType = ObjectType.quick_filter,
            numberProps = mapOf(PropertyKey.unit_position to unitPosition + 1)
        )
    }

    /**
     * A content click in the continuous feed sends the content id and type with a one-based
     * position.
     */
    private fun logDiscoveryContentClick(item: HomeAction.DiscoveryClick.Content) {
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.discovery_recommend,
            eventName = EventName.CLICK,
            objectName = item.contentId,
            objectType = ObjectType.content_id,
            stringProps = mapOf(PropertyKey.content_type to item.contentType),
            numberProps = mapOf(PropertyKey.position to item.position + 1)
        )
    }

    /**
     * A product click in the continuous feed sends only the uuid and the one-based position.
     */
    private fun logDiscoveryProductClick(item: HomeAction.DiscoveryClick.Product) {
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.discovery_recommend,
            eventName = EventName.CLICK,
            objectName = item.uuid,
            objectType = ObjectType.product_uuid,
            numberProps = mapOf(PropertyKey.position to item.position + 1)
        )
    }

    /**
     * The same guest rule as the template favorite branch in onEvent. Here it is written as one
     * condition inside the try.
     */
    private fun logDiscoveryFavoriteClick(item: HomeAction.DiscoveryClick.Favorite) {
        val userUuid = UserSession.instance.userInfo?.uuid
        // Guests (no id, empty id or the shared guest id) get no favorite action
        val isGuest = try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        // The favorite state comes from the click item, so the action reflects the value the item
        // holds when logged.
        val action = if (!isGuest) KinesisLogger.favoriteAction(item.isFavorite).name else null
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.discovery_recommend,
            eventName = EventName.CLICK,
            objectName = "add_to_favorite",
            stringProps = mapOf(
                PropertyKey.product_uuid to item.uuid,
                PropertyKey.action to action
            ),
            numberProps = mapOf(PropertyKey.position to item.position + 1)
        )
    }

    /**
     * A gift-shop occasion click. The occasion id is the object and the filter label is sent as a
     * string, which may be null.
     */
    private fun logCalleRelClick(
        position: Int,
        unitPosition: Int,
        occasionId: Long,
        filter: String?
    ) {
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.gift_shop,
            eventName = EventName.CLICK,
            objectName = occasionId.toString(),
            objectType = ObjectType.gift_occasion_id,
            stringProps = mapOf(PropertyKey.filter to filter),
            numberProps = mapOf(
                PropertyKey.position to position + 1,
                PropertyKey.unit_position to unitPosition + 1
            )
        )
    }

    /**
     * The base product is the product the related list was built for. Its uuid and one-based
     * position are sent with the clicked item's own position and badge.
     */
    private fun logRelatedProductClick(item: RelatedProductItem) {
        val baseProduct = item.requestProduct
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.relative_recommend,
            eventName = EventName.CLICK,
            objectName = item.productUuid,
            objectType = ObjectType.product_uuid,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProduct.uuid,
                PropertyKey.product_log_detail to item.badge
            ),
            numberProps = mapOf(
                PropertyKey.position to item.index + 1,
                PropertyKey.base_product_position to item.basePosition + 1
            )
        )
    }

    /**
     * Uses the same guest rule again. The favorite state is read from the item's selection state.
     */
    private fun logRelatedFavoriteClick(item: RelatedProductItem) {
        val userUuid = UserSession.instance.userInfo?.uuid
        // Guests (no id, empty id or the shared guest id) get no favorite action
        val isGuest = try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        val action = if (!isGuest) KinesisLogger.favoriteAction(item.selectedState.get()).name else null
        val baseProduct = item.requestProduct
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.relative_recommend,
            eventName = EventName.CLICK,
            objectName = "add_to_favorite",
            stringProps = mapOf(
                PropertyKey.product_uuid to item.productUuid,
                PropertyKey.base_product_uuid to baseProduct.uuid,
                PropertyKey.action to action
            ),
            numberProps = mapOf(
                PropertyKey.position to item.index + 1,
                PropertyKey.base_product_position to item.basePosition + 1
            )
        )
    }

    /**
     * A hot-trend click with the viral id as object. Both indexes are shifted to one-based.
     */
    private fun logDralaZaClick(viralId: Long, position: Int, unitPosition: Int) {
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.hot_trend,
            eventName = EventName.CLICK,
            objectName = viralId.toString(),
            objectType = ObjectType.viral_id,
            numberProps = mapOf(
                PropertyKey.position to position + 1,
                PropertyKey.unit_position to unitPosition + 1
            )
        )
    }

    /**
     * The when has no else branch, so it must list every TemplateType. A new type will not compile
     * until it is mapped here.
     */
    private fun TemplateType.toSection(): Section = when (this) {
        TemplateType.BANNER -> Section.main_banner
        TemplateType.SHORT_CUT -> Section.shortcut
        // The continuous feed logs under discovery_recommend, the same section the discovery click
        // helpers use.
        TemplateType.CONTINUOUS_CONTENTS -> Section.discovery_recommend
        TemplateType.AD_SESSION_BASED_RECOMMEND -> Section.ad_session_based_recommend
        // RECENT_RECOMMEND shares relative_recommend with the related-product clicks and the
        // related impression.
        TemplateType.RECENT_RECOMMEND -> Section.relative_recommend
        TemplateType.SHOWROOM_TIME -> Section.today_hotdeal
        TemplateType.FAVORITE -> Section.favorite_list
        TemplateType.SHOWROOM -> Section.showroom
        TemplateType.USER_RECOMMEND -> Section.user_recommend
        TemplateType.MAGAZINE -> Section.magazine
        TemplateType.AD_NEWPRODUCT_RECOMMEND -> Section.ad_newproduct_recommend
        TemplateType.CATEGORY_BEST -> Section.category_best
        TemplateType.KEYWORD_RECOMMEND_V2 -> Section.keyword_recommend_v2
        TemplateType.UNKNOWN -> Section.unknown
        TemplateType.TUMBLBUG -> Section.tumblbug
        TemplateType.TEN_BY_TEN -> Section.ten_by_ten
        TemplateType.AD_UNDISCOVERED_RECOMMEND -> Section.ad_undiscovered_recommend
        TemplateType.HIGHLIGHT -> Section.highlight
        TemplateType.GIFT_BOX -> Section.gift_box
        TemplateType.RISING_ARTIST -> Section.rising_artists
        TemplateType.RECENTLY_PURCHASE_PRODUCT -> Section.discovery_live_sold
        TemplateType.RECOMMEND_CLIP -> Section.clip
        TemplateType.ANNIVERSARY -> Section.coming_anniversary
        TemplateType.GIFT_SURVEY_GATEWAY -> Section.gift_shop
        TemplateType.CASUAL_GIFT -> Section.gift_casual
        TemplateType.VIRAL_REFERRAL_PRODUCT -> Section.hot_trend
        TemplateType.NEWPRODUCT_RECOMMEND -> Section.newproduct_recommend
        TemplateType.SESSION_BASED_RECOMMEND -> Section.session_recommend
        TemplateType.UNDISCOVERED_RECOMMEND -> Section.undiscovered_recommend
        // Both of these types fall back to the unknown section. Events from the SALE_RECOMMEND
        // tracker therefore log under unknown.
        TemplateType.SALE_RECOMMEND, TemplateType.TODAY_BANNER -> Section.unknown
    }
}
