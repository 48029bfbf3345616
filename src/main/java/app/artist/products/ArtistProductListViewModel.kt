/*
 * Turns the artist product list screen's UI events into analytics events, each tagged with the
 * artist uuid and, for most, the deeplink and the current search word and filter. onEvent handles
 * product detail clicks, favorite toggles, filter, search, bundle-benefit and clip clicks, while
 * onResumeWork and logView send resume and view events. searchWord and filter are mutable fields
 * read each time an event is built, so callers must set them before the events they should
 * describe. Impressions go through two lazily built holders, and a sort selection seen in
 * onBaseEvent tells the clip holder to cache at the chosen index.
 */
package app.artist.products

import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import analytics.KinesisEvent
import analytics.logEvent
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import artist.state.ArtistAction
import artist.state.ArtistSortAction
import app.dispatch.ProductSeeAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import lifecycle.json.JsonListHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.result5.BaseEvent
import events.UiEvent
import filter.state.FilterEvent
import org.json.JSONObject
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import session.UserSession

class ArtistProductListViewModel @AssistedInject constructor(
    @Assisted val lifecycleOwner: LifecycleOwner,
    @Assisted("artistUuid") val artistUuid: String,
    @Assisted("deeplinkUri") val deeplinkUri: String?,
    @Assisted("referrer") val referrer: String?
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Created lazily so the tracker and store are built only on first use, after construction has
     * finished with this instance.
     */
    // ProductSeeAction kind 4: the list impression logger over buildImpressionLog(null); read as a Lazy (bundleTracker.value).
    val bundleTracker = lazy { ProductSeeAction(lifecycleOwner, 4, this).invoke() as ListImpressionLogger }

    // The clip-section impression holder of this list (ProviderFunction kind 21, moved to clipImpressionHolder).
    private val cartStore by lazy { clipImpressionHolder() as JsonListHolder }

    /** The clip section's impression holder; the product view model hands it the clips when it builds the section. */
    val clipImpressionLogger: JsonListHolder get() = cartStore

    /**
     * Read at logging time, not captured: click events turn null into an empty string, but resume,
     * view and buildImpressionLog pass searchWord through as it is.
     */
    var searchWord: String? = null
    var filter: String? = null

    /**
     * Checks event types in a fixed order and logs at most one event per call, returning after the
     * first match; an event of any other type logs nothing.
     */
    override fun onEvent(event: UiEvent) {
        if (event is ProductEvent.ShowDetails) {
            // Positions are sent 1-based, so an item at position 0 is logged as 1 here and in
            // every other position property below.
            logEvent(
                pageName = PageName.artist_product_list,
                eventName = EventName.CLICK,
                objectName = event.item.productResponse.uuid,
                objectType = ObjectType.product_uuid,
                stringProps = mapOf(
                    PropertyKey.artist_uuid to artistUuid,
                    PropertyKey.search_word to (searchWord ?: ""),
                    PropertyKey.filter to (filter ?: ""),
                    PropertyKey.deeplink_uri to deeplinkUri,
                    PropertyKey.product_log_detail to event.item.productResponse.logProperty
                ),
                numberProps = mapOf(PropertyKey.position to event.item.position + 1)
            )
            return
        }

        if (event is ProductEvent.ItemSelected) {
            // Read once per event, before the local check below uses it.
            val loginUserUuid = UserSession.getLoginUserUuid()

            // No on/off action is reported without a distinct logged-in user
            fun isFuseTest(): Boolean {
                // A null or empty uuid, or that one fixed uuid, counts as true, and so does any
                // exception thrown by the check.
                return try {
                    loginUserUuid.isNullOrEmpty() || loginUserUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }
            }

            // When isFuseTest is false, the action is "off" if isSelectedObservable is currently
            // true and "on" if it is false; otherwise the action property is null.
            val actionParam =
                if (!isFuseTest()) (if (event.item.isSelectedObservable.get()) "off" else "on") else null
            logEvent(
                pageName = PageName.artist_product_list,
                eventName = EventName.CLICK,
                objectName = "add_to_favorite",
                stringProps = mapOf(
                    PropertyKey.artist_uuid to artistUuid,
                    PropertyKey.search_word to (searchWord ?: ""),
                    PropertyKey.filter to (filter ?: ""),
                    PropertyKey.action to actionParam,
                    PropertyKey.product_uuid to event.item.productResponse.uuid,
                    PropertyKey.deeplink_uri to deeplinkUri,
                    PropertyKey.product_log_detail to event.item.productResponse.logProperty
                ),
                numberProps = mapOf(PropertyKey.position to event.item.position + 1)
            )
            return
        }

        // Object name and type come from the clicked filter item; this click carries no position
        // property.
        if (event is FilterEvent.ListItemClick) {
            val item = event.item
            logEvent(
                pageName = PageName.artist_product_list,
                section = Section.list_navigation,
                eventName = EventName.CLICK,
                objectName = item.displayName,
                objectType = item.objectType,
                stringProps = mapOf(
                    PropertyKey.artist_uuid to artistUuid,
                    PropertyKey.search_word to (searchWord ?: ""),
                    PropertyKey.filter to (filter ?: ""),
                    PropertyKey.deeplink_uri to deeplinkUri
                )
            )
            return
        }

        // objectName is the searchWord held before this event, while the search_word property
        // carries the new event.query; this method never updates searchWord itself.
        if (event is ArtistAction.Search2) {
            logEvent(
                pageName = PageName.artist_product_list,
                eventName = EventName.CLICK,
                objectName = searchWord ?: "",
                objectType = ObjectType.search_word,
                stringProps = mapOf(
                    PropertyKey.artist_uuid to artistUuid,
                    PropertyKey.search_word to event.query,
                    PropertyKey.filter to (filter ?: ""),
                    PropertyKey.deeplink_uri to deeplinkUri
                )
            )
            return
        }

        // Reuses the bundle-benefit event with the timestamp as the benefit id and a fixed product
        // count of 1.
        if (event is ArtistAction.Rename) {
            logBundleBenefitClick(event.timestamp, 1, event.position)
            return
        }

        // Maps durationMillis to the benefit id, columnIndex to the product count and rowIndex to
        // the position.
        if (event is ArtistAction.Scroll) {
            logBundleBenefitClick(event.durationMillis, event.columnIndex, event.rowIndex)
            return
        }

        // The clip's sequence, as a string, is the object name; pageIndex is sent 1-based, so page
        // 2 is logged as position 3.
        if (event is ArtistAction.FollowArtist2) {
            logEvent(
                pageName = PageName.artist_product_list,
                section = Section.clip,
                eventName = EventName.CLICK,
                objectName = event.sequence.toString(),
                objectType = ObjectType.clip_id,
                stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                numberProps = mapOf(PropertyKey.position to event.pageIndex + 1)
            )
            return
        }
    }

    /**
     * Only sort selection is handled. Reading cartStore here builds the clip holder if nothing has
     * touched it yet.
     */
    override fun onBaseEvent(effect: BaseEvent) {
        if (effect is ArtistSortAction.SelectSort) {
            cartStore.cacheAt(effect.index)
        }
    }

    fun isTrackable(): Boolean {
        return true
    }

    fun isCacheable(): Boolean {
        return false
    }

    /**
     * Sends only the artist uuid and search word, so a filter or deeplink set on this instance
     * does not appear in resume events.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.artist_product_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.search_word to searchWord
            )
        )
    }

    /**
     * Example: bundleBenefitId 42, bundleProductCount 3, position 0 logs objectName "42", position
     * 1 and bundle_product_count 3.
     */
    private fun logBundleBenefitClick(bundleBenefitId: Long, bundleProductCount: Int, position: Int) {
        logEvent(
            pageName = PageName.artist_product_list,
            section = Section.bundle_benefit,
            eventName = EventName.CLICK,
            objectName = "$bundleBenefitId",
            objectType = ObjectType.bundle_benefit_id,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
            ),
            numberProps = mapOf(
                PropertyKey.position to position + 1,
                PropertyKey.bundle_product_count to bundleProductCount
            )
        )
    }

    /**
     * Has the same properties as the resume event but the VIEW event name; callers decide when a
     * view is logged.
     */
    fun logView() {
        logEvent(
            pageName = PageName.artist_product_list,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.search_word to searchWord
            )
        )
    }

    /**
     * The filter parameter shadows the filter field, so only the argument is used; null becomes an
     * empty string.
     */
    internal fun buildImpressionLog(filter: String?): KinesisEvent {
        return with(KinesisEvent.Builder()) {
            setPageName(PageName.artist_product_list)
            setEventName(EventName.IMPRESSION)
            putString(PropertyKey.artist_uuid, artistUuid)
            putString(PropertyKey.search_word, searchWord)
            putString(PropertyKey.filter, filter ?: "")
            putString(PropertyKey.deeplink_uri, deeplinkUri)
            build()
        }
    }

    companion object {

        // Product entries are numbered from offset + 1; an optional header entry takes position 0
        @JvmStatic
        fun mapProductPositions(
            list: List<ProductsResponse>,
            offset: Int,
            hasHeader: Boolean?
        ): ArrayList<JSONObject> {
            // Positions start at offset + 1. Example: offset 20, two products and hasHeader true
            // give positions 0, 21 and 22.
            val result = arrayListOf<JSONObject>()

            // A null hasHeader throws here, so callers must pass true or false; when it is true,
            // the header entry without a product uuid comes first with position 0.
            if (hasHeader!!) {
                result.add(JSONObject().put("position", 0))
            }

            // index counts from 0 within this page, so offset carries the count of products shown
            // on earlier pages.
            result.addAll(list.mapIndexed { index, response ->
                JSONObject().apply {
                    put("position", offset + index + 1)
                    put("product_uuid", response.uuid)
                    put("product_log_detail", response.logProperty)
                }
            })
            return result
        }
    }

    @AssistedFactory
    interface Factory {

        /**
         * handle becomes lifecycleOwner, which the base observer and both impression holders are
         * bound to.
         */
        fun create(
            handle: LifecycleOwner,
            @Assisted("artistUuid") artistUuid: String,
            @Assisted("deeplinkUri") deeplinkUri: String?,
            @Assisted("referrer") referrer: String?
        ): ArtistProductListViewModel
    }

    /**
     * Moved here from app.productdetail.handler.ProviderFunction kind 21 (built only in this class).
     */
    private fun clipImpressionHolder(): Any? = run {
        // Captures the owner whose lifecycle the holder follows; it runs lazily, on first use of
        // cartStore, after construction has finished.
        val owner = this.lifecycleOwner

        // The holder gets a base impression event for the clip section that carries only the
        // artist uuid, unlike buildImpressionLog, which adds search word, filter and deeplink.
        JsonListHolder(
            owner.lifecycle,
            KinesisEvent
                .Builder()
                .apply {
                    setPageName(PageName.artist_product_list)
                    setEventName(EventName.IMPRESSION)
                    section = Section.clip
                    putString(PropertyKey.artist_uuid, this@ArtistProductListViewModel.artistUuid)
                }
                .build()
        )
    }
}
