/*
 * Turns favorite-list lifecycle callbacks and UI events into analytics events sent through
 * logEvent, and holds lazily built impression loggers bound to the owner's lifecycle. VIEW is
 * logged on create and RESUME on resume. onEvent maps product, favorite-toggle, filter, ad and
 * similar-recommend events to CLICK events, and most of them carry a 1-based position. onBaseEvent
 * forwards cache events to the impression logger. hasRecommendSection picks the section for non-ad
 * product clicks and toggles, and trackedProductIds fills the filter property of several clicks.
 * Instances come from the assisted Factory, with the owner passed in at runtime.
 */
package app.favorite.list

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import filter.state.FilterEvent
import app.logging2.BaseLogObserver
import app.product.list.ListAdEvent
import app.product.list.ListCacheEvent
import app.product.ui.ProductEvent
import lifecycle.json.JsonListHolder
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import app.product.ui.ProductItemState as ProductViewItem
import app.url.buildQuery
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import impression.ImpressionLogger
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.json.JSONArray
import org.json.JSONObject
import session.UserSession
import app.result5.BaseEvent
import app.result5.UiEvent

/**
 * 즐겨찾기 목록 로그
 */
class FavoriteListTracker @AssistedInject constructor(
    @Assisted owner : x_2
    ) : BaseLogObserver(owner) {

    /**
     * When true, product clicks and non-ad favorite toggles are tagged Section.favorite_recommend;
     * when false they are sent with a null section.
     */
    var hasRecommendSection: Boolean = false

    // The impression trackers: the ad recommend list's and the recommend section's.
    private val viewModel by lazy {
        // Built on first access; the owner must also be a LifecycleOwner or the cast throws at
        // that point.
        JsonListHolder(
            (owner as LifecycleOwner).lifecycle,
            KinesisEvent.Builder().apply {
                pageName = PageName.favorite_list
                section = Section.ad_favorite_based_recommend
            }.setEventName(EventName.IMPRESSION).build(),
        )
    }
    /**
     * Also lazy, with the same LifecycleOwner cast requirement.
     */
    private val scrollTracker by lazy {
        // Unlike the ad tracker, this tracker carries a section and passes an extra true flag.
        ListImpressionLogger(
            (owner as LifecycleOwner).lifecycle,
            KinesisEvent(KinesisEvent.Builder().apply {
                setPageName(PageName.favorite_list)
                setEventName(EventName.IMPRESSION)
                section = Section.favorite_recommend
            }),
            objectIndexMode = true
        )
    }
    /**
     * Lazy, so the owner's lifecycle is read on first use, such as the first cache event. The base
     * event's filter property comes from buildImpressionLog(null).
     */
    private val logger by lazy { ImpressionLogger(owner.lifecycle, buildImpressionLog(null)) }
    /**
     * Insertion-ordered set of string pairs, so a pair added twice is kept once. It is passed to
     * buildQuery for the filter property of clicks.
     */
    val trackedProductIds: LinkedHashSet<Pair<String?, String?>> = LinkedHashSet<Pair<String?, String?>>()

    fun isLogDisabled(): Boolean = false

    fun isTrackable(): Boolean = true

    /**
     * Dagger assisted factory: the owner is supplied by the caller, and any other dependencies
     * come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(owner: x_2): FavoriteListTracker
    }

    /**
     * A null or empty list yields a single placeholder object with position 0. Otherwise every
     * product is converted with offset 0; for example, three products give positions 1, 2 and 3.
     */
    fun toJsonList(list: List<ProductsResponse>?) : List<JSONObject> {
        val result: MutableList<JSONObject> = mutableListOf<JSONObject>()

        if (list.isNullOrEmpty()) {
            result.add(JSONObject().apply {
                put("position", 0)
            })
        }
        else {
            result.addAll(buildProductJsonList(list, 0))
        }

        return result
    }

    /**
     * Page-level RESUME event with no section or object.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.favorite_list,
            eventName = EventName.RESUME,
        )
    }

    /**
     * Page-level VIEW event with no section or object.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.favorite_list,
            eventName = EventName.VIEW,
        )
    }

    /**
     * Only ListCacheEvent.Cache is handled: its value goes to the impression logger's cacheAt, and
     * the first such event creates that logger. All other base events are ignored.
     */
    override fun onBaseEvent(event: BaseEvent) {
        if(event is ListCacheEvent.Cache){
            logger.cacheAt(event.value)
        }
    }

    /**
     * Checks the event's type in order. Each matched branch logs at most one CLICK on the favorite
     * list page, and unmatched events log nothing.
     */
    override fun onEvent(event: UiEvent) {
        if(event is ProductEvent.ShowDetails) {
            /**
             * 아이템 클릭
             */
            val item : ProductViewItem = event.item

            // Non-ad product clicks follow hasRecommendSection; ad branches below always use the
            // ad section instead.
            val section: Section? = if (hasRecommendSection) {
                Section.favorite_recommend
            }
            else {
                null
            }

            // Position is sent 1-based: an item at position 4 is logged as 5.
            logEvent(
                section = section,
                eventName = EventName.CLICK,
                pageName = PageName.favorite_list,
                objectName = item.productResponse.uuid,
                objectType = ObjectType.product_uuid,
                stringProps = mapOf(
                    PropertyKey.filter to buildQuery(trackedProductIds),
                    PropertyKey.product_log_detail to item.productResponse.logProperty,
                ),
                numberProps = mapOf(
                    PropertyKey.position to item.position + 1
                )
            )
        }
        else if (event is ProductEvent.ItemSelected) {
            /**
             * 즐겨찾기 선택/비선택
             */
            val item : ProductViewItem = event.item
            // Missing user info leaves userId null, which the check below treats as a guest.
            val userInfo: UserInfo? = UserSession.getInstance().getUserInfo()
            val userId: String? = userInfo?.userId
            // 비로그인 또는 게스트 계정이면 로그를 남기지 않음
            val isGuest: Boolean = try {
                // A null or empty id, the fixed id compared below, or any exception during the
                // check all count as a guest, so no toggle is logged.
                if (userId != null && "" != userId) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                }
                else {
                    true
                }
            } catch (e: Exception) {
                true
            }

            if (!isGuest) {
                val section: Section? = if (hasRecommendSection) {
                    Section.favorite_recommend
                }
                else {
                    null
                }

                // The action is "off" when the item's selected flag is true at the moment the
                // event is handled, and "on" otherwise.
                val action: String = if (item.isSelectedObservable.get()) {
                    "off"
                }
                else {
                    "on"
                }

                // The object name is the same for both directions, so only the action property
                // tells adding from removing.
                logEvent(
                    section = section,
                    eventName = EventName.CLICK,
                    pageName = PageName.favorite_list,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to item.productResponse.uuid,
                        PropertyKey.action to action,
                        PropertyKey.product_log_detail to item.productResponse.logProperty,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to item.position + 1
                    )
                )
            }
        }
        else if (event is FilterEvent.ListItemClick) {
            /**
             * 필터 클릭
             */
            logEvent(
                eventName = EventName.CLICK,
                pageName = PageName.favorite_list,
                section = Section.list_navigation,
                objectName = event.item.displayName,
                stringProps = mapOf(
                    PropertyKey.filter to buildQuery(trackedProductIds),
                ),
            )
        }
        else if (event is ListAdEvent.Action.AdItemClick) {
            /**
             * 아이템 클릭 (광고 아이템)
             */
            val item : ProductViewItem = event.item
            val adProduct : ProductsResponse = item.productResponse

            // Stays null when the product has no ad type, in which case the event is sent with no
            // items.
            var adType : JSONArray? = null

            val type = adProduct.adType
            if (type != null) {
                val jsonObj = JSONObject()

                // Builds a one-element array of the form [{"ad_type": type}]. The same ad type is
                // also sent as a string property below.
                adType = JSONArray().also{
                    jsonObj.put("ad_type", type)
                    it.put(jsonObj)
                }
            }

            // Ad clicks always use the ad recommend section, whatever hasRecommendSection is.
            logEvent(
                section = Section.ad_favorite_based_recommend,
                eventName = EventName.CLICK,
                pageName = PageName.favorite_list,
                objectName = adProduct.uuid,
                objectType = ObjectType.product_uuid,
                items = adType,
                stringProps = mapOf(
                    PropertyKey.ad_type to adProduct.adType,
                    PropertyKey.artist_id to adProduct.artistId,
                    PropertyKey.product_log_detail to adProduct.logProperty,
                ),
                numberProps = mapOf(
                    PropertyKey.position to item.position + 1
                )
            )
        }
        else if (event is ListAdEvent.Action.AdFavoriteToggle) {
            /**
             * 즐겨찾기 선택/비선택 (광고 아이템)
             */
            val item : ProductViewItem = event.item
            // Same guest rule as the non-ad toggle: missing, empty or fixed ids, or an exception,
            // suppress the log.
            val userInfo: UserInfo? = UserSession.getInstance().getUserInfo()
            val userId: String? = userInfo?.userId
            // 비로그인 또는 게스트 계정이면 로그를 남기지 않음
            val isGuest: Boolean = try {
                if (userId != null && "" != userId) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                }
                else {
                    true
                }
            } catch (e: Exception) {
                true
            }
            // Read before the guest check but only used when the user is not a guest.
            val adProduct : ProductsResponse = item.productResponse

            if (!isGuest) {
                // The action follows the same rule as the non-ad toggle: "off" when the selected
                // flag is true at handling time.
                val action: String = if (item.isSelectedObservable.get()) {
                    "off"
                }
                else {
                    "on"
                }

                // Unlike the non-ad toggle, this event always carries the ad section and adds the
                // ad type.
                logEvent(
                    section = Section.ad_favorite_based_recommend,
                    eventName = EventName.CLICK,
                    pageName = PageName.favorite_list,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.ad_type to adProduct.adType,
                        PropertyKey.product_uuid to adProduct.uuid,
                        PropertyKey.action to action,
                        PropertyKey.product_log_detail to adProduct.logProperty,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to item.position + 1
                    )
                )
            }
        }
        else if (event is ProductEvent.ShowOptions) {
            /**
             * 유사 추천 클릭
             */
            val item : ProductViewItem = event.item

            // Logged with no section, whatever hasRecommendSection is.
            logEvent(
                eventName = EventName.CLICK,
                pageName = PageName.favorite_list,
                objectName = "similar_recommend",
                stringProps = mapOf(
                    PropertyKey.product_uuid to item.productResponse.uuid,
                    PropertyKey.filter to buildQuery(trackedProductIds),
                    PropertyKey.product_log_detail to item.productResponse.logProperty,
                ),
                numberProps = mapOf(
                    PropertyKey.position to item.position + 1
                )
            )
        }
    }

    companion object {
        /**
         * Exposed as static methods so Java callers can use them without the companion instance.
         */
        @JvmStatic
        fun buildProductJsonList(list: List<ProductsResponse>?, positionOffset: Int) : List<JSONObject> {
            // A null list gives an empty list. Each position is offset + index + 1; for example,
            // offset 20 and index 0 give 21, so pages can continue numbering.
            return list?.mapIndexed { index: Int, item: ProductsResponse ->
                JSONObject().apply {
                    put("position", positionOffset + index + 1)
                    put("product_uuid", item.uuid)
                    put("product_log_detail", item.logProperty)
                }
            } ?: emptyList<JSONObject>()
        }

        /**
         * Impression event for the page; a null filterIds is stored as an empty string property
         * instead of being left out.
         */
        @JvmStatic
        fun buildImpressionLog(filterIds: String?): KinesisEvent =
            KinesisEvent.Builder().apply {
                setPageName(PageName.favorite_list)
                setEventName(EventName.IMPRESSION)
                setProperty(PropertyKey.filter, filterIds ?: "")
            }.build()

    }
}
