/*
 * Turns search-result screen events into Kinesis analytics logs. Each log reads the keyword,
 * keyword channel and deeplink from the shared view model at the moment it is built. The fragment
 * is handed to the lifecycle-aware base service; the resume and pause callbacks drive the resume
 * log and reset the gift impression flag. A single when-block routes each click event to its own
 * sendKinesisLog call. Three lazily created list impression loggers take their templates from the
 * build*ImpressionParams methods. Selected filters are kept in an ordered set and joined into the
 * filter property of most click logs.
 */
package kr.zalnobex.me.idus.v2.presentation.search.result.log

import androidx.lifecycle.LifecycleOwner
import filterlog.joinFilterNames
import filtermodel.FilterItem
import analytics.KinesisEvent as KinesisLog
import kr.jalveren.iduscommon.v2.kinesis.activeTypeOf
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.kinesis.sendKinesisLog
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.search.SearchResultResponse
import kr.zalnobex.me.idus.v2.presentation.search.result.view.SearchResultFragment
import logevent.ClickLogEvent
import logevent.ImpressionLogEvent
import org.json.JSONArray
import org.json.JSONObject
import productitem.ProductItemEvent
import searchfilter.FilterEvent
import searchresult.AdBrandingEvent
import searchresult.GiftShortcutClickEvent
import searchresult.GiftShortcutImpressionEvent
import searchresult.RelatedKeywordEvent
import searchresult.SpellCheckEvent
import searchshared.SearchResultSharedViewModel
import usersession.UserSession

/**
 * Holds per-screen logging state (the gift impression flag and the selected filters) alongside the
 * shared view model, so every log on the screen carries the same search context.
 */
class SearchResultLogService(
    val sharedViewModel: SearchResultSharedViewModel,
    lifecycleOwner: SearchResultFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Set by the first gift shortcut impression and cleared in onPause, so that impression is sent
     * at most once between a resume and the next pause.
     */
    var impressionLogged = false

    /**
     * Insertion-ordered and free of duplicates, so adding a filter twice has no effect and the
     * joined filter text follows selection order.
     */
    val selectedFilters = linkedSetOf<FilterItem>()

    /**
     * Created on first access, so the keyword, channel and deeplink in its template are the ones
     * current at that moment. It is passed a null filter, which stores an empty filter value. Only
     * this logger turns on the duplicate check.
     */
    val srpListImpressionLogger: ListImpressionLogger by lazy {
        ListImpressionLogger(
            (this.lifecycleOwner as LifecycleOwner).lifecycle,
            buildSrpImpressionParams(null),
            enableDuplicateCheck = true
        )
    }

    /**
     * Template for ad branding impressions, also fixed at first access with an empty filter value;
     * unlike the product list template it carries no deeplink.
     */
    val adArtistImpressionLogger: ListImpressionLogger by lazy {
        ListImpressionLogger(
            (this.lifecycleOwner as LifecycleOwner).lifecycle,
            buildAdBrandingImpressionParams(null)
        )
    }

    /**
     * Template for related keyword impressions; it has no filter parameter at all.
     */
    val relatedKeywordImpressionLogger: ListImpressionLogger by lazy {
        ListImpressionLogger(
            (this.lifecycleOwner as LifecycleOwner).lifecycle,
            buildRelatedKeywordImpressionParams()
        )
    }

    /**
     * Answers the base class's resume-log query with true; logOnResume supplies that event.
     */
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Answers the base class's create-log query with false; creation is covered by logView, which
     * callers invoke themselves.
     */
    override fun isCreateLogEnabled(): Boolean = false

    /**
     * Builds a reusable impression template. The keyword and deeplink are passed as they are, with
     * no empty-string fallback, unlike the direct logs below.
     */
    fun buildSrpImpressionParams(filter: String?): KinesisLog {
        val paramsBuilder = KinesisLog.Builder()
        with(paramsBuilder) {
            setPageName(PageName.search_result)
            setEventName(EventName.IMPRESSION)
            setParam(PropertyKey.search_word, sharedViewModel.searchQuery.keyword)
            setParam(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
            // A null filter is stored as an empty string, which is how the lazy logger above
            // creates its template.
            setParam(PropertyKey.filter, filter ?: "")
            setParam(PropertyKey.deeplink_uri, sharedViewModel.deeplinkUri)
            return build()
        }
    }

    /**
     * Same shape as the product list template, but tagged with the ad_branding section and without
     * deeplink_uri.
     */
    fun buildAdBrandingImpressionParams(filter: String?): KinesisLog {
        val paramsBuilder = KinesisLog.Builder()
        with(paramsBuilder) {
            setPageName(PageName.search_result)
            setEventName(EventName.IMPRESSION)
            section = Section.ad_branding
            setParam(PropertyKey.search_word, sharedViewModel.searchQuery.keyword)
            setParam(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
            setParam(PropertyKey.filter, filter ?: "")
            return build()
        }
    }

    /**
     * Tags the related keyword section. It has no filter argument because the keyword strip is
     * logged regardless of filter selection.
     */
    fun buildRelatedKeywordImpressionParams(): KinesisLog {
        val paramsBuilder = KinesisLog.Builder()
        with(paramsBuilder) {
            setPageName(PageName.search_result)
            section = Section.relate_keyword
            setEventName(EventName.IMPRESSION)
            setParam(PropertyKey.search_word, sharedViewModel.searchQuery.keyword)
            setParam(PropertyKey.keyword_channel, sharedViewModel.keywordChannel.name)
            setParam(PropertyKey.deeplink_uri, sharedViewModel.deeplinkUri)
            return build()
        }
    }

    /**
     * Recomputed on every call, so each click log reflects the filters selected at click time.
     */
    fun selectedFilterText(): String = joinFilterNames(selectedFilters)

    override fun onPause() {
        // Re-arms the once-per-resume gift impression so it is logged again after the screen
        // returns.
        impressionLogged = false
    }

    /**
     * The keyword falls back to an empty string; the payload matches logOnResume except for the
     * VIEW event name.
     */
    fun logView() {
        sendKinesisLog(
            pageName = PageName.search_result,
            eventName = EventName.VIEW,
            properties = mapOf(
                PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
            )
        )
    }

    /**
     * Sent on each resume, with the same two properties as logView.
     */
    override fun logOnResume() {
        sendKinesisLog(
            pageName = PageName.search_result,
            eventName = EventName.RESUME,
            properties = mapOf(
                PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
            )
        )
    }

    /**
     * Handles only gift shortcut impressions; any other impression event type falls through with
     * no log.
     */
    override fun logImpression(event: ImpressionLogEvent) {
        when (event) {
            is GiftShortcutImpressionEvent.Shown -> {
                // Guards against repeated Shown callbacks: only the first one after a pause is
                // sent.
                val shouldLoggingEvent = impressionLogged.not()
                if (shouldLoggingEvent) {
                    impressionLogged = true
                    sendKinesisLog(
                        pageName = PageName.search_result,
                        section = Section.gift,
                        eventName = EventName.IMPRESSION,
                        properties = mutableMapOf<PropertyKey, Any?>(
                            PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                            PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                        )
                    )
                }
            }
        }
    }

    /**
     * Each branch builds its own property map. The deeplink is added only when it is non-null, and
     * positions are logged one-based, so an item at position 0 is logged as 1.
     */
    override fun logClick(event: ClickLogEvent) {
        when (event) {
            is ProductItemEvent.ProductClick -> {
                val target = event.item
                val uuid = target.product.productUuid
                // Left null when the product has no ad type. Otherwise it becomes a one-element
                // array holding {ad_type: adType}, sent alongside the same value in the
                // properties.
                var extraData: JSONArray? = null
                target.product.adType?.let { adType ->
                    extraData = JSONArray()
                    val properties = JSONObject()
                    properties.put(PropertyKey.ad_type.name, adType)
                    extraData?.put(properties)
                }

                val params = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilterText(),
                    PropertyKey.product_log_detail to target.product.productLogDetail,
                    PropertyKey.ad_type to target.product.adType,
                    PropertyKey.artist_id to target.product.artistId
                )
                // Adding the deeplink only when present keeps the key out of the map instead of
                // storing a null entry.
                sharedViewModel.deeplinkUri?.let { params[PropertyKey.deeplink_uri] = it }
                // The product is identified by its uuid as the object, and position is sent as a
                // number property.
                sendKinesisLog(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectId = uuid,
                    objectType = ObjectType.product_uuid,
                    extraData = extraData,
                    properties = params,
                    numberProperties = mapOf(PropertyKey.position to target.position + 1)
                )
            }
            is ProductItemEvent.FavoriteClick -> {
                // A null user, a null uuid, an empty uuid, a uuid equal to the fixed literal
                // below, or any exception all count as a guest, and the branch returns without
                // logging.
                val uuid = UserSession.instance.userInfo?.uuid
                // Guests and users without an id are not logged
                val isGuest = try {
                    if (uuid != null && "" != uuid) "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid else true
                } catch (e: Exception) {
                    true
                }
                if (isGuest) return

                val favoriteTarget = event.item
                // The action inverts the product's current favorite state: a product not yet
                // favorited logs on, and one already favorited logs off.
                val params = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.product_uuid to favoriteTarget.product.productUuid,
                    PropertyKey.action to if (favoriteTarget.favorite.isFavorite.not()) ActiveType.on.name else ActiveType.off.name,
                    PropertyKey.filter to selectedFilterText(),
                    PropertyKey.product_log_detail to favoriteTarget.product.productLogDetail,
                    PropertyKey.ad_type to favoriteTarget.product.adType
                )
                sharedViewModel.deeplinkUri?.let { params[PropertyKey.deeplink_uri] = it }
                sendKinesisLog(
                    pageName = PageName.search_result,
                    eventName = EventName.CLICK,
                    objectId = Object.add_to_favorite.name,
                    properties = params,
                    numberProperties = mapOf(PropertyKey.position to favoriteTarget.position + 1)
                )
            }
            is RelatedKeywordEvent.Clicked -> {
                // Uses the clicked keyword as the object and its one-based position; the filter
                // text is included, unlike in the related keyword impression template.
                val params = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilterText()
                )
                sharedViewModel.deeplinkUri?.let { params[PropertyKey.deeplink_uri] = it }
                sendKinesisLog(
                    pageName = PageName.search_result,
                    section = Section.relate_keyword,
                    eventName = EventName.CLICK,
                    objectId = event.keyword,
                    objectType = ObjectType.relate_keyword,
                    properties = params,
                    numberProperties = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is FilterEvent.FilterClicked -> {
                // The object id falls back to an empty string when the event carries no filter, so
                // the log is still sent.
                val params = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilterText()
                )
                sharedViewModel.deeplinkUri?.let { params[PropertyKey.deeplink_uri] = it }
                sendKinesisLog(
                    pageName = PageName.search_result,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectId = event.filter?.name ?: "",
                    properties = params
                )
            }
            is SpellCheckEvent.Clicked -> {
                // Logs the suggested spelling as a suggest_keyword object under the spell_check
                // section, with no position.
                val params = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilterText()
                )
                sharedViewModel.deeplinkUri?.let { params[PropertyKey.deeplink_uri] = it }
                sendKinesisLog(
                    pageName = PageName.search_result,
                    section = Section.spell_check,
                    eventName = EventName.CLICK,
                    objectId = event.keyword,
                    objectType = ObjectType.suggest_keyword,
                    properties = params
                )
            }
            is FilterEvent.RelevantResultToggled -> {
                // The toggle's checked state is mapped through activeTypeOf and logged by name as
                // the action.
                val action = event.option.state.isChecked
                val params = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to selectedFilterText(),
                    PropertyKey.action to activeTypeOf(action).name
                )
                sharedViewModel.deeplinkUri?.let { params[PropertyKey.deeplink_uri] = it }
                sendKinesisLog(
                    pageName = PageName.search_result,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectId = Object.show_relevant_result.name,
                    properties = params
                )
            }
            is AdBrandingEvent.ArtistClicked -> {
                // Carries the bidding id so an ad branding click can be tied to its bid; the
                // deeplink is not added here.
                sendKinesisLog(
                    pageName = PageName.search_result,
                    section = Section.ad_branding,
                    eventName = EventName.CLICK,
                    objectId = event.artistId,
                    objectType = ObjectType.artist_id,
                    properties = mutableMapOf<PropertyKey, Any?>(
                        PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                        PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                        PropertyKey.filter to selectedFilterText(),
                        PropertyKey.ad_branding_bidding_id to event.biddingId
                    ),
                    numberProperties = mapOf(PropertyKey.position to event.position + 1)
                )
            }
            is GiftShortcutClickEvent.Clicked -> {
                // The deeplink comes from the shortcut itself rather than the shared view model,
                // so it is always put in the map, even when null.
                val params = mutableMapOf<PropertyKey, Any?>(
                    PropertyKey.shortcut_item_type to event.itemType,
                    PropertyKey.deeplink_uri to event.deeplinkUri,
                    PropertyKey.image_url to event.imageUrl,
                    PropertyKey.search_word to (sharedViewModel.searchQuery.keyword ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name
                )
                // The shortcut id is parsed with toIntOrNull, so "12" logs 12 and a non-numeric id
                // logs null instead of throwing.
                sendKinesisLog(
                    pageName = PageName.search_result,
                    section = Section.gift,
                    eventName = EventName.CLICK,
                    objectId = event.name,
                    objectType = ObjectType.shortcut_name,
                    properties = params,
                    numberProperties = mapOf(
                        PropertyKey.shortcut_item_id to event.shortcutId.toIntOrNull(),
                        PropertyKey.position to event.position + 1
                    )
                )
            }
        }
    }

    /**
     * Turns one page of results into impression rows. currentSize is the number of items already
     * shown, so positions continue across pages: with 20 shown, the first new item gets 21.
     */
    fun buildProductLogList(
        currentSize: Int,
        searchResultList: List<SearchResultResponse>?
    ): List<JSONObject> {
        // A null list yields an empty list rather than null.
        return searchResultList?.mapIndexed { idx, searchResultResponse ->
            val properties = JSONObject()
            properties.put(PropertyKey.position.name, currentSize + idx + 1)
            // A missing product gives an empty uuid, while a missing log detail or ad type is put
            // as null.
            properties.put(PropertyKey.product_uuid.name, searchResultResponse.product?.productUuid ?: "")
            properties.put(PropertyKey.product_log_detail.name, searchResultResponse.product?.productLogDetail)
            properties.put(PropertyKey.ad_type.name, searchResultResponse.product?.adType)
            properties
        } ?: emptyList()
    }

    /** Builds the log service for a result screen. */
    interface Factory {
        /**
         * Receives the same view model and fragment that the constructor needs.
         */
        fun create(sharedViewModel: SearchResultSharedViewModel, lifecycleOwner: SearchResultFragment): SearchResultLogService
    }
}
