/*
 * Turns clicks and section appearances on the search result screen into analytics log events, and
 * supplies the impression loggers that the result rows report visible items to. The base
 * observer's lifecycle drives it: onEvent handles UI clicks, onBaseEvent handles section
 * impressions, onResumeWork logs a resume and onPause clears the once-per-visit flags. Most events
 * carry the current search word and keyword channel from the shared view model, and many also
 * carry the filter query built from selectedFilters and the deeplink reference when one is set.
 * The impression loggers are created lazily from template events made by the build* methods.
 */
package search.result

import analytics.KinesisEvent
import analytics.logEvent
import analytics.toActiveType
import androidx.lifecycle.x_2
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerAction
import app.banner.BannerItemBase
import filter.state.FilterEvent
import filterquery.buildQuery
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.search.SearchResultResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import app.util3.getBooleanValue
import org.json.JSONArray
import org.json.JSONObject
import app.product.ui.ProductEvent
import app.search.state.KeywordAction
import app.search.state.ProductAction
import app.search.state.SearchAction
import app.search.state.SearchResultsState
import app.search2.SearchSharedViewModel
import session.UserSession
import app.result5.BaseEvent
import uievent.UiEvent

/**
 * Every log reads the search text field and keyword channel from sharedViewModel when it is sent,
 * so the values logged are those current at that moment, not at construction.
 */
class SearchResultTracker(
    val sharedViewModel: SearchSharedViewModel,
    lifecycleOwner: x_2
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Creates a tracker bound to a given shared view model and lifecycle owner.
     */
    interface Factory {
        fun create(sharedViewModel: SearchSharedViewModel, owner: x_2): SearchResultTracker
    }

    /**
     * Read only once, when artistLazy is first accessed, and copied into that logger's anchorView.
     * Assign it before the first read of risingArtistImpressionTracker; a later assignment does
     * not reach a logger that already exists.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Keeps pairs in the order they were first added and stores a repeated pair once. The click
     * handlers pass it to buildQuery to fill the filter property, so changes here show up in the
     * next click log.
     */
    val selectedFilters = LinkedHashSet<Pair<String, String>>()

    /**
     * Created on the first read of keywordRepository or productImpression and tied to
     * owner.lifecycle. Its template comes from buildSearchEvent(null), so the filter property is
     * "" and the search word and deeplink are those current at that first read.
     */
    private val keywordRepositoryLazy = lazy { RecyclerImpressionTracker(owner.lifecycle, buildSearchEvent(null)) }
    val keywordRepository: RecyclerImpressionTracker
        get() = keywordRepositoryLazy.value

    /**
     * Exposed as a Lazy, so isInitialized() can tell whether the brand ad logger exists yet
     * without creating it. The template comes from buildBrandingEvent(null), so the filter is "".
     */
    val filterLazy = lazy { RecyclerImpressionTracker(owner.lifecycle, buildBrandingEvent(null)) }

    /**
     * The template comes from buildAiReviewEvent(0, null): previous_product_position is 0 + 1 = 1
     * and no review keyword is set.
     */
    private val favoriteCheckerLazy = lazy { RecyclerImpressionTracker(owner.lifecycle, buildAiReviewEvent(0, null)) }

    /**
     * The template comes from buildRelatedKeywordEvent, which adds the relate_keyword section and
     * the deeplink reference current at first access.
     */
    val bannerLazy = lazy { RecyclerImpressionTracker(owner.lifecycle, buildRelatedKeywordEvent()) }

    /**
     * Emptied by reset() when a new query starts; onPause leaves it as it is.
     */
    val pendingItems = ArrayList<RecyclerImpressionTracker>()

    /**
     * These three flags limit the gift, top banner and AI review section impressions to one log
     * each. onBaseEvent sets a flag when its section first logs. onPause, reset() and a related
     * keyword click clear all three, which lets each section log again.
     */
    var giftImpressionSent = false
    var topBannerImpressionSent = false
    var aiReviewImpressionSent = false

    /**
     * Unlike the other templates, this one gets null as its search word instead of reading the
     * text field, and its anchor is whatever recyclerView holds at first access.
     */
    private val artistLazy = lazy {
        RecyclerImpressionTracker(owner.lifecycle, buildRisingArtistEvent(null)).apply { anchorView = recyclerView }
    }

    /** The brand ad row's impressions (the search response handler fills it from the ad artists). */
    val brandAdImpressionTracker: RecyclerImpressionTracker
        get() = filterLazy.value

    /** The review (AI review keyword) unit's product impressions. */
    val reviewImpressionTracker: RecyclerImpressionTracker
        get() = favoriteCheckerLazy.value

    /** The rising artist unit's impressions. */
    val risingArtistImpressionTracker: RecyclerImpressionTracker
        get() = artistLazy.value

    /**
     * The result list's product impressions (the search impression event): the tracker that
     * [keywordRepository] reads, as the list's one product impression logger.
     */
    val productImpression: Lazy<RecyclerImpressionTracker>
        get() = keywordRepositoryLazy

    /**
     * The impressions of the products under the review keywords (the review unit's products, the
     * results related to a keyword): the tracker that [reviewImpressionTracker] reads.
     */
    val relatedProductImpression: Lazy<RecyclerImpressionTracker>
        get() = favoriteCheckerLazy

    override val isExposureEnabled: Boolean = true

    override val isManualTracking: Boolean
        get() = false

    // Guest sessions have no uuid, an empty one or the shared guest uuid
    private fun isGuestUser(): Boolean {
        val uuid = UserSession.instance.userInfo?.uuid
        // Any exception during the check counts as a guest. Callers then skip their favorite logs,
        // so a failed check means nothing is logged rather than logging under a wrong user.
        return try {
            if (uuid != null && uuid != "") {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Picks a branch by event type. Each branch builds string and number property maps and calls
     * logEvent once; any other event type is ignored. Positions are zero-based on input and logged
     * one-based: an item at position 0 logs 1.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ProductEvent.ItemSelected -> {
                // Guests' favorite toggles are not logged at all.
                if (isGuestUser()) return
                val item = event.item
                // action is "off" when isSelectedObservable is true at the moment this runs and
                // "on" otherwise, so it depends on the state read here, not on any later update.
                val properties = mutableMapOf(
                    PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.product_uuid to item.productResponse.uuid,
                    PropertyKey.action to if (item.isSelectedObservable.get()) "off" else "on",
                    PropertyKey.filter to selectedFilters.buildQuery(),
                    PropertyKey.product_log_detail to item.productResponse.logProperty,
                    PropertyKey.ad_type to item.productResponse.adType
                )
                // deeplink_uri is added only when a reference is set, so the key is absent rather
                // than present with a null value.
                sharedViewModel.selectedReference?.let {
                    properties[PropertyKey.deeplink_uri] = it
                }
                // objectName is the fixed text "add_to_favorite", so favorite clicks from the
                // result list are told apart by product_uuid in the properties, e.g. item position
                // 4 logs position 5.
                logEvent(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = properties,
                    numberProps = mapOf(PropertyKey.position to item.position + 1)
                )
            }

            is ProductEvent.ShowDetails -> {
                val outer = event.item
                val inner = outer.productResponse

                val adType = inner.adType
                // allAds is null when the product has no ad type. Otherwise it is a one-element
                // array [{"ad_type": adType}], sent as the event's items alongside the same
                // ad_type in the properties.
                val allAds = adType?.let {
                    JSONArray().apply {
                        val obj = JSONObject()
                        obj.put("ad_type", it)
                        put(obj)
                    }
                }

                // No action key here: opening the product detail is not a toggle. artist_id is
                // included, unlike the favorite branch.
                val properties = mutableMapOf(
                    PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilters.buildQuery(),
                    PropertyKey.product_log_detail to inner.logProperty,
                    PropertyKey.ad_type to inner.adType,
                    PropertyKey.artist_id to inner.artistId
                )
                sharedViewModel.selectedReference?.let {
                    properties[PropertyKey.deeplink_uri] = it
                }
                // The product uuid is the logged object, typed product_uuid, so the detail click
                // is keyed by product rather than by a fixed object name.
                logEvent(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectName = inner.uuid,
                    objectType = ObjectType.product_uuid,
                    items = allAds,
                    stringProps = properties,
                    numberProps = mapOf(PropertyKey.position to outer.position + 1)
                )
            }

            is KeywordAction.RelatedKeywordClick -> {
                // A related keyword click carries only the shared context: search word, channel,
                // filter query and, if set, the deeplink.
                val properties = mutableMapOf(
                    PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilters.buildQuery()
                )
                sharedViewModel.selectedReference?.let {
                    properties[PropertyKey.deeplink_uri] = it
                }
                // rank is zero-based, so the first related keyword (rank 0) logs position 1.
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.relate_keyword,
                    eventName = EventName.CLICK,
                    objectName = event.keyword,
                    objectType = ObjectType.relate_keyword,
                    stringProps = properties,
                    numberProps = mapOf(PropertyKey.position to event.rank + 1)
                )

                // A related keyword click leads to a new result set, so the once-only section
                // impressions are re-armed for it, the same as reset() does for the flags.
                giftImpressionSent = false
                topBannerImpressionSent = false
                aiReviewImpressionSent = false
            }

            is FilterEvent.ListItemClick -> {
                // Both the object name and the object type come from the clicked navigation item;
                // no position is logged.
                val item = event.item
                val properties = mutableMapOf(
                    PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilters.buildQuery()
                )
                sharedViewModel.selectedReference?.let {
                    properties[PropertyKey.deeplink_uri] = it
                }
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = item.displayName,
                    objectType = item.objectType,
                    stringProps = properties
                )
            }

            is FilterEvent.RelevantResultClick -> {
                // The item's selected state is read when the click is handled. toActiveType turns
                // it into a value whose name becomes the action property.
                val isActive = event.item.selected.get()
                val properties = mutableMapOf(
                    PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilters.buildQuery(),
                    PropertyKey.action to isActive.toActiveType().name
                )
                sharedViewModel.selectedReference?.let {
                    properties[PropertyKey.deeplink_uri] = it
                }
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = "show_relevant_result",
                    stringProps = properties
                )
            }

            is SearchAction.AdBrandingClick -> {
                // The property map is built inline, and no deeplink_uri is added here, unlike the
                // list and navigation clicks.
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.ad_branding,
                    eventName = EventName.CLICK,
                    objectName = event.title,
                    objectType = ObjectType.artist_id,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.filter to selectedFilters.buildQuery(),
                        PropertyKey.ad_branding_bidding_id to event.thumbnail
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position + 1)
                )
            }

            is ProductAction.ShortcutClick -> {
                // No filter query is sent for this section. shortcut_item_id is null when
                // productId is null or not integer text, e.g. "12a", and a number that fits an Int
                // is logged as-is.
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.gift,
                    eventName = EventName.CLICK,
                    objectName = event.imageUrl,
                    objectType = ObjectType.shortcut_name,
                    stringProps = mutableMapOf(
                        PropertyKey.shortcut_item_type to event.name,
                        PropertyKey.deeplink_uri to event.brand,
                        PropertyKey.image_url to event.price,
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    ),
                    numberProps = mapOf(
                        PropertyKey.shortcut_item_id to event.productId?.toIntOrNull(),
                        PropertyKey.position to event.position + 1
                    )
                )
            }

            is BannerAction.ClickBanner -> {
                // Only the banner's scheme is sent as deeplink_uri; no search word, channel or
                // filter goes with this click.
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.top_banner,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(PropertyKey.deeplink_uri to event.scheme)
                )
            }

            is ProductAction.AiReviewKeywordClick -> {
                // Keyword chip clicks are labelled ai_review_keyword, with the chip's zero-based
                // position logged one-based.
                val keywordValue = event.keyword
                val position = event.position

                logEvent(
                    logLabel = LogLabel.ai_review_keyword,
                    pageName = PageName.search_result,
                    section = Section.ai_review_unit,
                    eventName = EventName.CLICK,
                    objectName = keywordValue,
                    objectType = ObjectType.ai_review_keyword,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    ),
                    numberProps = mapOf(PropertyKey.position to position + 1)
                )
            }

            is ProductAction.AiReviewProductClick -> {
                // item!! throws if the event carries no item, so the handler fails before logging.
                // The position is already made one-based on the next lines and is passed through
                // unchanged.
                val item = event.item!!
                val keywordValue = event.reviewKeyword
                val position = item.position + 1
                val productUuid = item.productResponse.uuid

                logEvent(
                    logLabel = LogLabel.product,
                    pageName = PageName.search_result,
                    section = Section.ai_review_unit,
                    eventName = EventName.CLICK,
                    objectName = productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.ai_review_keyword to keywordValue
                    ),
                    numberProps = mapOf(PropertyKey.position to position)
                )
            }

            is ProductAction.AiReviewFavoriteClick -> {
                // The item is unwrapped and its selection read before the guest check, so a
                // missing item throws even for guests. Guests then return without logging.
                val item = event.item!!
                val keywordValue = event.reviewKeyword
                val position = item.position
                val productUuid = item.productResponse.uuid
                val isSelected = item.isSelectedObservable.getBooleanValue()

                if (isGuestUser())
                    return

                logEvent(
                    logLabel = LogLabel.product,
                    pageName = PageName.search_result,
                    section = Section.ai_review_unit,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.ai_review_keyword to keywordValue,
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.action to if (isSelected) "off" else "on"
                    ),
                    numberProps = mapOf(PropertyKey.position to position + 1)
                )
            }

            is ProductAction.GiftRecommendClick -> {
                // A product click inside the gift recommendation unit. The theme id and keyword
                // come from the event's label and url and are logged as gift_theme_id and
                // theme_keyword.
                val item = event.item!!
                val position = item.position
                val productUuid = item.productResponse.uuid

                val themeId = event.label
                val themeKeyword = event.url

                logEvent(
                    logLabel = LogLabel.product,
                    pageName = PageName.search_result,
                    section = Section.gift_recommend,
                    eventName = EventName.CLICK,
                    objectName = productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.gift_theme_id to themeId,
                        PropertyKey.theme_keyword to themeKeyword
                    ),
                    numberProps = mapOf(PropertyKey.position to position + 1)
                )
            }

            is ProductAction.GiftRecommendFavoriteClick -> {
                // Same order as the AI review favorite handler: the item!! unwrap and the
                // selection read come before the guest check, so a null item throws whatever the
                // session is.
                val item = event.item!!
                val position = item.position
                val productUuid = item.productResponse.uuid

                val themeId = event.label
                val themeKeyword = event.url

                val isSelected = item.isSelectedObservable.getBooleanValue()

                if (isGuestUser())
                    return

                logEvent(
                    logLabel = LogLabel.product,
                    pageName = PageName.search_result,
                    section = Section.gift_recommend,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.gift_theme_id to themeId,
                        PropertyKey.theme_keyword to themeKeyword,
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.action to if (isSelected) "off" else "on"
                    ),
                    numberProps = mapOf(PropertyKey.position to position + 1)
                )
            }

            is ProductAction.CalleRelSeeAll -> {
                // "See all" for this action is labelled gift_occasion and has no theme id or
                // position.
                logEvent(
                    logLabel = LogLabel.gift_occasion,
                    pageName = PageName.search_result,
                    section = Section.gift_recommend,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    )
                )
            }

            is ProductAction.DrataRexSeeAll -> {
                // "See all" for a gift theme is labelled gift_theme and carries the event's title
                // as gift_theme_id.
                val themeId = event.title

                logEvent(
                    logLabel = LogLabel.gift_theme,
                    pageName = PageName.search_result,
                    section = Section.gift_recommend,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.gift_theme_id to themeId
                    )
                )
            }

            // 신인 작가 추적 로그
            is ProductAction.RisingArtistClick -> {
                // item!! throws when the event has no item. The number map is typed Number? so
                // values of different numeric types, including nulls, fit in one map.
                val item = event.item!!
                val timestamp = event.timestamp

                val numbers = mutableMapOf<PropertyKey, Number?>(
                    PropertyKey.artist_id to timestamp,
                    PropertyKey.position to event.minPrice + 1,
                    PropertyKey.card_position to event.maxPrice + 1
                )
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.rising_artists,
                    eventName = EventName.CLICK,
                    objectName = item.productResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mutableMapOf(
                        PropertyKey.product_log_detail to item.productResponse.logProperty,
                        PropertyKey.growth_rate to event.sort,
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    ),
                    numberProps = numbers
                )
            }

            is ProductAction.RisingArtistFavoriteClick -> {
                // Here the guest check runs first, so guests return before item!! is evaluated,
                // unlike the AI review and gift favorite handlers.
                if (isGuestUser())
                    return

                val item = event.item!!
                val timestamp = event.timestamp

                val numbers = mutableMapOf<PropertyKey, Number?>(
                    PropertyKey.artist_id to timestamp,
                    PropertyKey.position to event.minPrice + 1,
                    PropertyKey.card_position to event.maxPrice + 1
                )
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.rising_artists,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mutableMapOf(
                        PropertyKey.product_uuid to item.productResponse.uuid,
                        PropertyKey.product_log_detail to item.productResponse.logProperty,
                        PropertyKey.growth_rate to event.sort,
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.action to if (item.isSelectedObservable.get()) "off" else "on"
                    ),
                    numberProps = numbers
                )
            }

            // 신인 작가 카드
            is ProductAction.RisingArtistCardAction.RisingArtistCardImpression -> {
                // card_position is one-based: the first card (position 0) logs 1.
                val numbers = mutableMapOf(
                    PropertyKey.card_position to event.position + 1
                )
                logEvent(
                    pageName = PageName.search_result,
                    section = Section.rising_artists,
                    eventName = EventName.CLICK,
                    objectName = event.timestamp.toString(),
                    objectType = ObjectType.artist_id,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    ),
                    numberProps = numbers
                )
            }

            is ProductAction.RisingArtistCardAction.RisingArtistSeeAll -> {
                // The log is labelled bottom and card_position is one-based, e.g. card 2 logs 3.
                val numbers = mutableMapOf<PropertyKey, Number?>(
                    PropertyKey.card_position to event.position + 1,
                    PropertyKey.artist_id to event.timestamp
                )
                logEvent(
                    logLabel = LogLabel.bottom,
                    pageName = PageName.search_result,
                    section = Section.rising_artists,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    ),
                    numberProps = numbers
                )
            }

            else -> {}
        }
    }

    /**
     * Handles section impressions coming from the screen's state stream. Each branch checks and
     * sets its flag before logging, so repeated events for a section are ignored until the flag is
     * cleared.
     */
    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is SearchResultsState.GiftSectionImpression -> {
                // The flag is set before logging, so the section is not logged twice even if
                // logEvent triggers another impression event.
                if (giftImpressionSent) return
                giftImpressionSent = true

                logEvent(
                    pageName = PageName.search_result,
                    section = Section.gift,
                    eventName = EventName.IMPRESSION,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    )
                )
            }

            is BannerItemBase.BannerItem -> {
                // The scheme is read before the guard, but only the first banner impression since
                // the last clear is logged, whichever banner it comes from.
                val scheme = event.scheme

                if (topBannerImpressionSent) return
                topBannerImpressionSent = true

                logEvent(
                    pageName = PageName.search_result,
                    section = Section.top_banner,
                    eventName = EventName.IMPRESSION,
                    stringProps = mapOf(PropertyKey.deeplink_uri to scheme)
                )
            }

            is SearchResultsState.AiReviewImpression -> {
                // If items is null the array stays empty, but the impression is still logged and
                // the flag still set. Each item becomes {"ai_review_keyword": text, "position": p
                // + 1}, e.g. a keyword at position 2 gives position 3.
                val window = event.items

                if (aiReviewImpressionSent) return
                aiReviewImpressionSent = true

                val jsonArray = JSONArray().apply {
                    window?.forEach { item ->
                        put(
                            JSONObject().apply {
                                put("ai_review_keyword", item.keywordText)
                                put("position", item.position + 1)
                            }
                        )
                    }
                }

                logEvent(
                    logLabel = LogLabel.ai_review_keyword,
                    pageName = PageName.search_result,
                    section = Section.ai_review_unit,
                    eventName = EventName.IMPRESSION,
                    items = jsonArray,
                    stringProps = mutableMapOf(
                        PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Logs a resume with only the search word and channel; no filter or deeplink is attached.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.search_result,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
            )
        )
    }

    /**
     * Logs the page view with the same two properties; refresh() calls this after a new query.
     */
    fun trackView() {
        logEvent(
            pageName = PageName.search_result,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
            )
        )
    }

    /**
     * A new query shown in the same result screen starts a new result set: the once-only section
     * impression flags are cleared, as a related keyword click does, and items still waiting to be
     * logged for the previous query are dropped.
     */
    fun reset() {
        giftImpressionSent = false
        topBannerImpressionSent = false
        aiReviewImpressionSent = false
        pendingItems.clear()
    }

    /** Logs the page view again for the new query (its search word). */
    fun refresh() = trackView()

    /**
     * A quick filter of the result list was toggled: [label] names the filter, [filter] is the query
     * of the filters selected when it was clicked and [checked] the filter's new state.
     */
    fun keywordClick(label: String?, filter: String?, checked: Boolean) {
        // Unlike the navigation handlers in onEvent, this uses the filter query given by the
        // caller instead of building one from selectedFilters, sends "" when it is null, and adds
        // no deeplink.
        logEvent(
            pageName = PageName.search_result,
            section = Section.list_navigation,
            eventName = EventName.CLICK,
            objectName = label,
            stringProps = mapOf(
                PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                PropertyKey.filter to (filter ?: ""),
                PropertyKey.action to checked.toActiveType().name
            )
        )
    }

    /**
     * Clearing the flags here means that coming back to the screen logs the gift, banner and AI
     * review impressions again. pendingItems is left as it is, unlike reset().
     */
    override fun onPause() {
        giftImpressionSent = false
        topBannerImpressionSent = false
        aiReviewImpressionSent = false
    }

    /**
     * A null list gives an empty list. position is offset + index + 1, so with offset 20 the first
     * item logs 21. A missing product logs product_uuid as "". With org.json, putting null removes
     * the key, so a null log detail or ad type leaves that key out.
     */
    fun searchResultsToJson(
        products: List<SearchResultResponse>?,
        offset: Int
    ): List<JSONObject> = products?.mapIndexed { index, data ->
        val detail = data.product
        JSONObject().apply {
            put("position", offset + index + 1)
            put("product_uuid", detail?.uuid ?: "")
            put("product_log_detail", data.product?.logProperty)
            put("ad_type", data.product?.adType)
        }
    }.orEmpty()

    /**
     * Positions start at 1 for the given list, since there is no offset. As above, a null
     * logProperty or adType leaves that key out of the object.
     */
    fun productsToJson(products: List<ProductsResponse>?): List<JSONObject> =
        products?.mapIndexed { index, it ->
            JSONObject().apply {
                put("position", index + 1)
                put("product_uuid", it.uuid)
                put("product_log_detail", it.logProperty)
                put("ad_type", it.adType)
            }
        }.orEmpty()

    /**
     * Template for the result list's product impressions. A null filter becomes "", and the
     * deeplink reference and search word current at the call are stored in the template.
     */
    fun buildSearchEvent(filter: String?): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.search_result)
        builder.setEventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.search_word, sharedViewModel.searchTextField.get())
        builder.putString(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
        builder.putString(PropertyKey.filter, filter ?: "")
        builder.putString(PropertyKey.deeplink_uri, sharedViewModel.selectedReference)
        return KinesisEvent(builder)
    }

    /**
     * Template for the brand ad row's impressions: it adds the ad_branding section and the filter
     * query, but no deeplink reference.
     */
    fun buildBrandingEvent(filter: String?): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.search_result)
        builder.setEventName(EventName.IMPRESSION)
        builder.section = Section.ad_branding
        builder.putString(PropertyKey.search_word, sharedViewModel.searchTextField.get())
        builder.putString(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
        builder.putString(PropertyKey.filter, filter ?: "")
        return KinesisEvent(builder)
    }

    /**
     * Template for the related keyword row's impressions: it includes the deeplink reference but
     * no filter property.
     */
    fun buildRelatedKeywordEvent(): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.search_result)
        builder.section = Section.relate_keyword
        builder.setEventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.search_word, sharedViewModel.searchTextField.get())
        builder.putString(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
        builder.putString(PropertyKey.deeplink_uri, sharedViewModel.selectedReference)
        return KinesisEvent(builder)
    }

    /**
     * Template for the AI review unit's product impressions, labelled product.
     * previous_product_position is one-based: position 0 is stored as 1.
     */
    fun buildAiReviewEvent(position: Int, keyword: String?): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.label = LogLabel.product
        builder.setPageName(PageName.search_result)
        builder.setEventName(EventName.IMPRESSION)
        builder.section = Section.ai_review_unit
        builder.putString(PropertyKey.search_word, sharedViewModel.searchTextField.get())
        builder.putString(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
        builder.putString(PropertyKey.ai_review_keyword, keyword)
        builder.putNumber(PropertyKey.previous_product_position, position + 1)
        return KinesisEvent(builder)
    }

    /**
     * The search word is the argument, not the text field, so a null argument gives no search
     * word. No filter or deeplink is stored.
     */
    fun buildRisingArtistEvent(search: String?): KinesisEvent {
        val builder = KinesisEvent.Builder()
        builder.setPageName(PageName.search_result)
        builder.setEventName(EventName.IMPRESSION)
        builder.section = Section.rising_artists
        builder.putString(PropertyKey.search_word, search)
        builder.putString(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
        return KinesisEvent(builder)
    }

}
