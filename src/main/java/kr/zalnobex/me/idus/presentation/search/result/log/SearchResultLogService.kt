/*
 * Turns search result screen events into analytics log entries: page views and resumes, clicks on
 * products, favorites, filters, banners, shortcuts, keywords and recommendation units, plus
 * one-time section impressions. SearchResultLogService reads the current keyword, keyword channel
 * and deeplink from the shared SearchStateViewModel each time it logs, so events reflect the
 * search state at the moment of the call. Click and impression actions arrive through handleClick
 * and handleImpression and are matched by type, with unmatched types logging nothing. Lazily built
 * list impression loggers carry template events made by the build functions, and per-section flags
 * keep gift, top banner and AI review impressions to one entry until onPause or a related keyword
 * click clears them.
 */
package kr.zalnobex.me.idus.presentation.search.result.log

import Dd.FieldBinder
import Di.Action
import Di.ActionSink
import Ed.BaseLogService
import Em.ProductEvent
import app.core.lambdas.NumberParser
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import user.session.UserSession as UserInfoManager
import ZC.SearchStateViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import em.FilterItem
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.search.SearchResultResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.common.filter.util.FilterUtils
import org.json.JSONArray
import org.json.JSONObject
import vD.AdBrandingAction.AdBrandingClick
import vD.SearchResultSectionAction.AiReviewFavoriteClick
import vD.SearchResultImpressionAction.AiReviewImpression
import vD.SearchResultSectionAction.AiReviewKeywordClick
import vD.SearchResultSectionAction.AiReviewProductClick
import vD.SearchResultImpressionAction.GiftImpression
import vD.SearchResultSectionAction.CalleRelClick
import vD.SearchResultSectionAction.GiftRecommendFavoriteClick
import vD.SearchResultSectionAction.GiftRecommendProductClick
import vD.SearchResultSectionAction.DrataRexClick
import vD.RelatedKeywordAction.RelatedKeywordClick
import vD.SearchResultSectionAction.RisingArtistCardAction.RisingArtistCardClick
import vD.SearchResultSectionAction.RisingArtistFavoriteClick
import vD.SearchResultSectionAction.RisingArtistProductClick
import vD.SearchResultSectionAction.RisingArtistCardAction.RisingArtistSeeAllClick
import vD.SearchResultSectionAction.ShortcutClick
import nm.FilterAction.FilterItemClick
import nm.FilterAction.RelevantResultClick
import Il.TopBannerAction.TopBannerClick
import Il.TopBannerImpressionAction.TopBannerImpression

/**
 * Holds the logging state for one search result screen: the currently selected filters, the
 * impression-once flags and the impression loggers bound to the lifecycle owner's lifecycle. Every
 * event it sends is tagged with the search result page name.
 */
internal class SearchResultLogService(
    private val sharedViewModel: SearchStateViewModel,
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {

    /**
     * Logger for the main result list, created on first access with a template event whose filter
     * property is empty because null is passed to buildSrpListImpression.
     */
    val srpListImpressionLogger by lazy {
        // includeMargin is set only for this list logger; the other impression loggers use the
        // constructor's default for it.
        ImpressionLogger(
            lifecycleOwner.lifecycle,
            buildSrpListImpression(null),
            includeMargin = true
        )
    }

    /**
     * Guards the gift section impression so it is logged once; handleImpression sets it and
     * onPause or a related keyword click clears it.
     */
    var isGiftImpressionLogged: Boolean = false
    /**
     * Ad branding impression logger; its template event is built on first access, so keyword and
     * channel are read from the view model at that moment rather than per impression.
     */
    val adArtistImpressionLogger by lazy {
        ImpressionLogger(lifecycleOwner.lifecycle, buildAdArtistImpression(null))
    }
    /**
     * Same once-only guard as isGiftImpressionLogged, applied to the top banner impression.
     */
    var isTopBannerImpressionLogged: Boolean = false
    /**
     * Related keyword impression logger whose template includes the deeplink held by the view
     * model when first accessed.
     */
    val relatedKeywordImpressionLogger by lazy {
        ImpressionLogger(lifecycleOwner.lifecycle, buildRelatedKeywordImpression())
    }
    /**
     * Same once-only guard, applied to the AI review keyword impression.
     */
    var isAiReviewImpressionLogged: Boolean = false
    /**
     * Template uses position 0 and no keyword, so its previous_product_position starts at 1 until
     * a specific event is built.
     */
    val reviewExtractProductImpressionLogger by lazy {
        ImpressionLogger(lifecycleOwner.lifecycle, buildReviewProductImpression(0, null))
    }
    val pendingResults = mutableListOf<Any>()
    /**
     * Rising artist impression logger; it copies this service's recyclerView into the logger when
     * first created.
     */
    val risingArtistImpressionLogger by lazy {
        ImpressionLogger(lifecycleOwner.lifecycle, buildRisingArtistImpression(null)).apply {
            // The value is copied only once, at first access, so recyclerView must already be set
            // by then; assigning it later does not reach this logger.
            recyclerView = this@SearchResultLogService.recyclerView
        }
    }

    /**
     * Fixed to true, so isTrackingEnabled reports tracking as on for this service.
     */
    private val isLogEnabled = true
    /**
     * Filters the user has chosen; product, favorite, ad branding, relevant result, related
     * keyword and filter click events serialize this set through FilterUtils.toFilterString at the
     * time of the click.
     */
    val selectedFilters = mutableSetOf<FilterItem>()
    /**
     * RecyclerView handed to the rising artist logger; nullable until the screen assigns it.
     */
    var recyclerView: RecyclerView? = null

    override fun isTrackingEnabled(): Boolean = isLogEnabled

    /**
     * Never asks the base service to skip tracking.
     */
    override fun shouldSkipTracking(): Boolean = false

    /**
     * Clearing the three flags on pause lets the gift, top banner and AI review impressions be
     * logged again once the screen returns.
     */
    override fun onPause() {
        isGiftImpressionLogged = false
        isTopBannerImpressionLogged = false
        isAiReviewImpressionLogged = false
    }

    /**
     * Logs the page view with the current search word and keyword channel; a null keyword is sent
     * as an empty string.
     */
    fun logView() {
        KinesisLogger.log(
            pageName = PageName.search_result,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
            )
        )
    }

    /**
     * Same payload as logView, sent under the RESUME event name.
     */
    override fun logResume() {
        KinesisLogger.log(
            pageName = PageName.search_result,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
            )
        )
    }

    // Users without an id, or with the shared default id, are treated as not logged in
    private fun isDeviceIdUser(): Boolean {
        // A missing userInfo yields a null id, which falls into the not logged in branch below.
        val userId = UserInfoManager.getInstance().userInfo?.userId
        return try {
            // Only a non-null, non-empty id gets compared with the fixed literal; any other id
            // returns false, meaning a real user.
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            // Any exception during the check is treated as a not logged in user, which suppresses
            // favorite logging.
            true
        }
    }

    /**
     * Routes each click action to one event; types without a branch here are ignored because the
     * when has no else branch.
     */
    override fun handleClick(action: Action) {
        when (action) {
            is ProductEvent.ProductClickEvent -> {
                // Product click keyed by product uuid, with filter, log detail, ad type and artist
                // id alongside the search context.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = action.item.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.filter to FilterUtils.toFilterString(selectedFilters),
                        PropertyKey.product_log_detail to action.item.product.logDetail,
                        PropertyKey.ad_type to action.item.product.adType,
                        PropertyKey.artist_id to action.item.product.artistId,
                    ).apply {
                        // The deeplink key is added only when the view model holds one, so events
                        // from a plain search omit it instead of sending null.
                        sharedViewModel.deeplinkUri?.let { put(PropertyKey.deeplink_uri, it) }
                    },
                    numberProps = mapOf(PropertyKey.position to (action.item.position + 1)),
                    items = action.item.product.adType?.let { adType ->
                        JSONArray().apply {
                            // When the product has an ad type it is also sent as a single-element
                            // items array, for example [{"ad_type": type}]; without an ad type
                            // items is null.
                            put(JSONObject().apply {
                                put("ad_type", adType)
                            })
                        }
                    }
                )
            }

            is ProductEvent.FavoriteClickEvent -> {
                // Favorite clicks are logged only for users with a real id; isDeviceIdUser
                // returning true drops the event.
                if (!isDeviceIdUser()) {
                    // The action is "off" when the product is already a favorite, since the click
                    // toggles it, and "on" otherwise.
                    KinesisLogger.log(
                        pageName = PageName.search_result,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        stringProps = mutableMapOf(
                            PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                            PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                            PropertyKey.product_uuid to action.item.product.uuid,
                            PropertyKey.action to if (action.item.favorite.isFavorite) "off" else "on",
                            PropertyKey.filter to FilterUtils.toFilterString(selectedFilters),
                            PropertyKey.product_log_detail to action.item.product.logDetail,
                            PropertyKey.ad_type to action.item.product.adType,
                        ).apply {
                            // Deeplink is attached only if present, matching the product click
                            // event.
                            sharedViewModel.deeplinkUri?.let { put(PropertyKey.deeplink_uri, it) }
                        },
                        numberProps = mapOf(PropertyKey.position to (action.item.position + 1))
                    )
                }
            }

            is ShortcutClick -> {
                // Shortcut click in the gift section; the shortcut id string goes through
                // NumberParser.parse to be sent as a number, and position is shifted to start from
                // 1.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.gift,
                    objectName = action.shortcutName,
                    objectType = ObjectType.shortcut_name,
                    stringProps = mutableMapOf(
                        PropertyKey.shortcut_item_type to action.shortcutItemType,
                        PropertyKey.deeplink_uri to action.deeplink,
                        PropertyKey.image_url to action.imageUrl,
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    ),
                    numberProps = mapOf(
                        PropertyKey.shortcut_item_id to NumberParser.parse(action.shortcutId),
                        PropertyKey.position to (action.position + 1)
                    )
                )
            }

            is AdBrandingClick -> {
                // Ad branding click keyed by artist id with the bidding id and current filter
                // string; position 0 is logged as 1.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.ad_branding,
                    objectName = action.artistId,
                    objectType = ObjectType.artist_id,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.filter to FilterUtils.toFilterString(selectedFilters),
                        PropertyKey.ad_branding_bidding_id to action.biddingId,
                    ),
                    numberProps = mapOf(PropertyKey.position to (action.position + 1))
                )

            }

            is TopBannerClick -> {
                // Top banner click carries only the deeplink, without search word or keyword
                // channel.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.top_banner,
                    stringProps = mapOf(
                        PropertyKey.deeplink_uri to action.deeplinkUri
                    )
                )
            }

            is RelevantResultClick -> {
                // Relevant result toggle; KinesisLogger.actionOf turns the item's selected state
                // into the action value.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.list_navigation,
                    objectName = "show_relevant_result",
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.filter to FilterUtils.toFilterString(selectedFilters),
                        PropertyKey.action to KinesisLogger.actionOf(action.item.state.isSelected).name,
                    ).apply {
                        sharedViewModel.deeplinkUri?.let { put(PropertyKey.deeplink_uri, it) }
                    }
                )
            }

            is RelatedKeywordClick -> {
                // Related keyword click keyed by the chosen keyword, with its 1-based position in
                // the keyword list.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.relate_keyword,
                    objectName = action.relatedKeyword,
                    objectType = ObjectType.relate_keyword,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.filter to FilterUtils.toFilterString(selectedFilters),
                    ).apply {
                        sharedViewModel.deeplinkUri?.let { put(PropertyKey.deeplink_uri, it) }
                    },
                    numberProps = mapOf(PropertyKey.position to (action.position + 1))
                )

                // Picking a related keyword starts a new search, so the once-only impression flags
                // are cleared to let the next results log their section impressions again.
                isGiftImpressionLogged = false
                isTopBannerImpressionLogged = false
                isAiReviewImpressionLogged = false
            }

            is FilterItemClick -> {
                // Filter click named by the filter's value, with an object type taken from the
                // filter item itself, and the filter string built from selectedFilters as it
                // stands when this call runs.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.list_navigation,
                    objectName = action.filterItem.value,
                    objectType = action.filterItem.toObjectType(),
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.filter to FilterUtils.toFilterString(selectedFilters),
                    ).apply {
                        sharedViewModel.deeplinkUri?.let { put(PropertyKey.deeplink_uri, it) }
                    }
                )
            }

            is AiReviewKeywordClick -> {
                // AI review keyword click, labelled ai_review_keyword, keyed by the keyword and
                // its 1-based position within the AI review unit.
                KinesisLogger.log(
                    logLabel = LogLabel.ai_review_keyword,
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = action.aiReviewKeyword,
                    objectType = ObjectType.ai_review_keyword,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    ),
                    numberProps = mapOf(PropertyKey.position to (action.position + 1)),
                    section = Section.ai_review_unit
                )
            }

            is AiReviewProductClick -> {
                // Product click from the AI review unit, recording which review keyword the
                // product was shown under.
                KinesisLogger.log(
                    logLabel = LogLabel.product,
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.ai_review_unit,
                    objectName = action.reviewProduct.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.ai_review_keyword to action.keyword
                    ),
                    numberProps = mapOf(PropertyKey.position to (action.reviewProduct.position + 1))
                )
            }

            is AiReviewFavoriteClick -> {
                // Favorite state is read through FieldBinder before the user check so it can be
                // negated for the action value.
                val isFavorite = FieldBinder.isFavorite(action.reviewProduct.favorite)
                // Skipped for device id users, as with the other favorite clicks.
                if (!isDeviceIdUser()) {
                    KinesisLogger.log(
                        logLabel = LogLabel.product,
                        pageName = PageName.search_result,
                        eventName = EventName.CLICK,
                        section = Section.ai_review_unit,
                        objectName = "add_to_favorite",
                        stringProps = mutableMapOf(
                            PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                            PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                            PropertyKey.ai_review_keyword to action.keyword,
                            PropertyKey.product_uuid to action.reviewProduct.product.uuid,
                            PropertyKey.action to kotlin.jvm.internal.f_2.D(!isFavorite)
                        ),
                        numberProps = mapOf(PropertyKey.position to (action.reviewProduct.position + 1))
                    )
                }
            }

            is CalleRelClick -> {
                // See-all click in the gift recommend section with the gift_occasion label; it
                // carries only the search context.
                KinesisLogger.log(
                    logLabel = LogLabel.gift_occasion,
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    section = Section.gift_recommend,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    )
                )
            }

            is DrataRexClick -> {
                // See-all click for a gift theme, adding the theme id to the search context.
                KinesisLogger.log(
                    logLabel = LogLabel.gift_theme,
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    section = Section.gift_recommend,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.gift_theme_id to action.themeId,
                    )
                )
            }

            is GiftRecommendProductClick -> {
                // Product click inside a gift recommendation, recording the theme id and theme
                // keyword the product belongs to.
                val product = action.reviewProduct.product
                KinesisLogger.log(
                    logLabel = LogLabel.product,
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = product.uuid,
                    objectType = ObjectType.product_uuid,
                    section = Section.gift_recommend,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.gift_theme_id to action.themeId,
                        PropertyKey.theme_keyword to action.themeKeyword,
                    ),
                    numberProps = mapOf(PropertyKey.position to (action.reviewProduct.position + 1))
                )
            }

            is GiftRecommendFavoriteClick -> {
                // Reads the current favorite state so the negated value can describe the toggle
                // being made.
                val isFavorite = FieldBinder.isFavorite(action.reviewProduct.favorite)
                if (!isDeviceIdUser()) {
                    KinesisLogger.log(
                        logLabel = LogLabel.product,
                        pageName = PageName.search_result,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        section = Section.gift_recommend,
                        stringProps = mutableMapOf(
                            PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                            PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                            PropertyKey.gift_theme_id to action.themeId,
                            PropertyKey.theme_keyword to action.themeKeyword,
                            PropertyKey.product_uuid to action.reviewProduct.product.uuid,
                            PropertyKey.action to kotlin.jvm.internal.f_2.D(!isFavorite)
                        ),
                        numberProps = mapOf(PropertyKey.position to (action.reviewProduct.position + 1))
                    )
                }
            }

            is RisingArtistFavoriteClick -> {
                // Rising artist favorite click, sent only for users with a real id; artist id and
                // both positions go in the number properties.
                if (!isDeviceIdUser()) {
                    KinesisLogger.log(
                        pageName = PageName.search_result,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        section = Section.rising_artists,
                        stringProps = mutableMapOf(
                            PropertyKey.product_uuid to action.product.product.uuid,
                            PropertyKey.product_log_detail to action.product.product.logDetail,
                            PropertyKey.growth_rate to action.growthRate,
                            PropertyKey.search_word to sharedViewModel.searchInfo.keyword
                                .orEmpty(),
                            PropertyKey.keyword_channel to sharedViewModel.keywordChannel
                                .name,
                            PropertyKey.action to if (action.product.favorite.isFavorite) "off" else "on",
                        ),
                        numberProps = mutableMapOf(
                            PropertyKey.artist_id to action.artistId,
                            PropertyKey.position to (action.artistPosition + 1),
                            PropertyKey.card_position to (action.productPosition + 1),
                        )
                    )
                }
            }

            is RisingArtistCardClick -> {
                // Artist card click keyed by the artist id as text, with only the card position in
                // the number properties.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = action.artistId.toString(),
                    objectType = ObjectType.artist_id,
                    section = Section.rising_artists,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword
                            .orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel
                            .name,
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.card_position to (action.productPosition + 1),
                    )
                )
            }

            is RisingArtistProductClick -> {
                // Product click inside a rising artist card; position is the artist's place and
                // card_position the product's place, both shifted to start from 1.
                KinesisLogger.log(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    section = Section.rising_artists,
                    objectName = action.product.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mutableMapOf(
                        PropertyKey.product_log_detail to action.product.product.logDetail,
                        PropertyKey.growth_rate to action.growthRate,
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword
                            .orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel
                            .name,
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.artist_id to action.artistId,
                        PropertyKey.position to (action.artistPosition + 1),
                        PropertyKey.card_position to (action.productPosition + 1),
                    )
                )
            }

            is RisingArtistSeeAllClick -> {
                // See-all click for a rising artist, labelled bottom, with card position and
                // artist id.
                KinesisLogger.log(
                    logLabel = LogLabel.bottom,
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    section = Section.rising_artists,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to sharedViewModel.searchInfo.keyword
                            .orEmpty(),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel
                            .name,
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.card_position to (action.productPosition + 1),
                        PropertyKey.artist_id to action.artistId
                    )
                )
            }
        }
    }

    /**
     * Logs section impressions for gift, top banner and AI review actions, each at most once while
     * its flag stays set.
     */
    override fun handleImpression(action: ActionSink) {
        when (action) {
            is GiftImpression -> {
                if (!isGiftImpressionLogged) {
                    // The flag is set before logging, so a repeat impression arriving later is
                    // dropped.
                    isGiftImpressionLogged = true
                    KinesisLogger.log(
                        pageName = PageName.search_result,
                        eventName = EventName.IMPRESSION,
                        section = Section.gift,
                        stringProps = mutableMapOf(
                            PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                            PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        ),
                    )
                }
            }

            is TopBannerImpression -> {
                // Top banner impression carries only the deeplink, like the top banner click.
                if (!isTopBannerImpressionLogged) {
                    isTopBannerImpressionLogged = true
                    KinesisLogger.log(
                        pageName = PageName.search_result,
                        eventName = EventName.IMPRESSION,
                        section = Section.top_banner,
                        stringProps = mapOf(
                            PropertyKey.deeplink_uri to action.deeplinkUri
                        ),
                    )
                }
            }

            is AiReviewImpression -> {
                if (!isAiReviewImpressionLogged) {
                    isAiReviewImpressionLogged = true
                    // One JSON object per visible keyword; for example two keywords at positions 0
                    // and 1 produce entries with positions 1 and 2.
                    val jsonArray = JSONArray()
                    action.items.forEach { item ->
                        jsonArray.put(JSONObject().also { properties ->
                            properties.put("ai_review_keyword", item.keyword)
                            properties.put("position", item.position + 1)
                        })
                    }

                    // All keywords go out in a single event through items rather than one event
                    // per keyword.
                    KinesisLogger.log(
                        logLabel = LogLabel.ai_review_keyword,
                        pageName = PageName.search_result,
                        section = Section.ai_review_unit,
                        items = jsonArray,
                        eventName = EventName.IMPRESSION,
                        stringProps = mutableMapOf(
                            PropertyKey.search_word to sharedViewModel.searchInfo.keyword.orEmpty(),
                            PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the ad branding impression template; a null filter is stored as an empty string.
     */
    fun buildAdArtistImpression(filter: String?): LogEvent = LogEvent(
        LogEvent.Builder().apply {
            pageName(PageName.search_result)
            eventName(EventName.IMPRESSION)
            section = Section.ad_branding
            addProperty(PropertyKey.search_word, sharedViewModel.searchInfo.keyword)
            addProperty(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
            addProperty(PropertyKey.filter, filter.orEmpty())
        }
    )

    /**
     * Related keyword impression template, including the view model's deeplink when the event is
     * built.
     */
    fun buildRelatedKeywordImpression(): LogEvent = LogEvent(
        LogEvent.Builder().apply {
            pageName(PageName.search_result)
            section = Section.relate_keyword
            eventName(EventName.IMPRESSION)
            addProperty(PropertyKey.search_word, sharedViewModel.searchInfo.keyword)
            addProperty(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
            addProperty(PropertyKey.deeplink_uri, sharedViewModel.deeplinkUri)
        }
    )

    /**
     * Main list impression template with search context, filter string and deeplink as they are
     * when this is called.
     */
    fun buildSrpListImpression(filter: String?): LogEvent = LogEvent(
        LogEvent.Builder().apply {
            pageName(PageName.search_result)
            eventName(EventName.IMPRESSION)
            addProperty(PropertyKey.search_word, sharedViewModel.searchInfo.keyword)
            addProperty(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
            addProperty(PropertyKey.filter, filter.orEmpty())
            addProperty(PropertyKey.deeplink_uri, sharedViewModel.deeplinkUri)
        }
    )

    /**
     * AI review product impression template labelled product; the given 0-based position is stored
     * as previous_product_position plus one, so 2 becomes 3.
     */
    fun buildReviewProductImpression(productPosition: Int, keyword: String?): LogEvent =
        LogEvent(
            LogEvent.Builder().apply {
                label = LogLabel.product
                pageName(PageName.search_result)
                eventName(EventName.IMPRESSION)
                section = Section.ai_review_unit
                addProperty(PropertyKey.search_word, sharedViewModel.searchInfo.keyword)
                addProperty(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
                addProperty(PropertyKey.ai_review_keyword, keyword)
                addNumberProperty(PropertyKey.previous_product_position, productPosition + 1)
            }
        )

    /**
     * Rising artist impression template; the logDetail argument is stored under the search_word
     * key, and keyword channel comes from the view model.
     */
    fun buildRisingArtistImpression(logDetail: String?): LogEvent = LogEvent(
        LogEvent.Builder().apply {
            pageName(PageName.search_result)
            eventName(EventName.IMPRESSION)
            section = Section.rising_artists
            addProperty(PropertyKey.search_word, logDetail)
            addProperty(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
        }
    )

    /**
     * Converts a page of search results to JSON rows numbered after startPosition; a null list
     * gives an empty list.
     */
    fun List<SearchResultResponse>?.toSearchResultJsonList(
        startPosition: Int
    ): List<JSONObject> {
        return this?.mapIndexed { index, reviewResponse ->
            JSONObject().apply {
                // Position continues across pages: with startPosition 20, the first item becomes
                // 21 and the third 23.
                put("position", startPosition + index + 1)
                // A missing product yields an empty uuid, while log detail and ad type are put as
                // whatever value the product holds, which may be null.
                put("product_uuid", reviewResponse.product?.uuid.orEmpty())
                put(
                    "product_log_detail",
                    reviewResponse.product?.logDetail
                )
                put("ad_type", reviewResponse.product?.adType)
            }
        }.orEmpty()
    }

    /**
     * Converts product responses to JSON rows numbered from 1 in list order; a null list gives an
     * empty list.
     */
    fun List<ProductsResponse>?.buildProductLogs(): List<JSONObject> {
        return this?.mapIndexed { index, reviewResponse ->
            JSONObject().apply {
                // Numbering always restarts at 1 here, unlike toSearchResultJsonList, which
                // offsets by startPosition.
                put("position", index + 1)
                put("product_uuid", reviewResponse.uuid)
                put("product_log_detail", reviewResponse.logDetail)
                put("ad_type", reviewResponse.adType)
            }
        }.orEmpty()
    }
}
