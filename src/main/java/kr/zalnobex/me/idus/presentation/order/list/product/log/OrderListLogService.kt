/*
 * Turns order-list screen actions into analytics events, each tagged with the order_list page.
 * logEvent routes click, tab, resume and ad-product actions to their own event shapes and hands
 * everything else to handleImpression. handleImpression logs each banner impression at most once
 * until onPause clears its flags. The search word and order year held here are attached to several
 * click events and to the background event, so callers set them before those events fire. A
 * separately built impression logger covers the recommended ad products.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.log

import androidx.lifecycle.LifecycleOwner
import impression.ImpressionLogger
import app.util3.getAnalyticsFlag
import analytics.KinesisEvent as LogEvent
import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import logevent.LogEvent as ScreenLogEvent
import logservice.BaseLogService
import orderevent.OrderAction
import orderevent.OrderEvent
import org.json.JSONArray
import org.json.JSONObject
import user.session.UserSession as UserInfoManager

internal class OrderListLogService(lifecycleOwner: LifecycleOwner) : BaseLogService(lifecycleOwner) {

    /**
     * Guard flags for handleImpression, set to true once that banner's impression is logged and
     * reset to false in onPause so the next visible period can log it again.
     */
    private var bannerImpressionLogged: Boolean = false
    private var repurchaseImpressionLogged: Boolean = false

    /**
     * Created on first access, not at construction; it pairs a prebuilt impression event for the
     * order-based ad recommendation section with the lifecycle of the owner passed to the
     * constructor.
     */
    val weldaTroProductImpressionLogger by lazy {
        val log = LogEvent
            .Builder()
            .apply {
                page(PageName.order_list)
                section = Section.ad_order_based_recommend
            }
            .event(EventName.IMPRESSION)
            .build()
        ImpressionLogger(lifecycleOwner.lifecycle, log)
    }
    /**
     * Filter context copied into the props of the artist-home, product-detail, product-tab,
     * order-uuid and background events; both start empty and are sent as empty strings until set.
     */
    var searchWord: String = ""
    var orderYear: String = ""

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Dispatches on the action's concrete type; any type not matched here, including the banner
     * impression events, falls through to handleImpression.
     */
    override fun logEvent(action: ScreenLogEvent) {
        when (action) {
            is OrderAction.Click.ArtistHome -> {
                val propertyMap = mapOf(
                    PropertyKey.artist_uuid to action.artistUuid,
                    PropertyKey.order_uuid to action.orderUuid,
                    PropertyKey.order_num to action.orderNum,
                    PropertyKey.search_word to searchWord,
                    PropertyKey.order_year to orderYear,
                )
                // Artist home uses a fixed event value, and the artist and order ids travel in the
                // property map instead.
                logEvent(
                    pageName = PageName.order_list,
                    eventName = EventName.CLICK,
                    eventValue = "artist_home",
                    stringProps = propertyMap,
                )
            }
            is OrderAction.Click.ProductDetail -> {
                val propertyMap = mapOf(
                    PropertyKey.order_uuid to action.orderUuid,
                    PropertyKey.order_num to action.orderNum,
                    PropertyKey.search_word to searchWord,
                    PropertyKey.order_year to orderYear,
                )
                // The product uuid goes in as the event value with object type product_uuid, so it
                // is not repeated in the property map.
                logEvent(
                    pageName = PageName.order_list,
                    eventName = EventName.CLICK,
                    eventValue = action.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = propertyMap,
                )
            }
            is OrderAction.ProductTab -> {
                val propertyMap = mapOf(
                    PropertyKey.service_type to "product",
                    PropertyKey.search_word to searchWord,
                    PropertyKey.order_year to orderYear,
                )
                logEvent(
                    pageName = PageName.order_list,
                    eventName = EventName.CLICK,
                    stringProps = propertyMap,
                )
                // Switching to the product tab logs the tab click first, then a view and a resume,
                // as if the screen had just been shown.
                logView()
                logResume()
            }
            is OrderAction.Resume -> {
                logResume()
            }
            is OrderAction.DplusJoinBanner -> {
                logEvent(
                    pageName = PageName.order_list,
                    eventName = EventName.CLICK,
                    eventValue = "dplus_join_banner",
                )
            }
            is OrderAction.FollowArtistsWithRecommend -> {
                logEvent(
                    pageName = PageName.order_list,
                    section = Section.repurchase_list,
                    eventName = EventName.CLICK,
                    eventValue = "banner",
                )
            }
            is OrderAction.CopyVirtualAccount -> {
                // Logs the copied account value itself as the event value.
                logEvent(
                    pageName = PageName.order_list,
                    eventName = EventName.CLICK,
                    eventValue = action.virtualAccount,
                    objectType = ObjectType.order_num,
                )
            }
            is OrderAction.Click.OrderNumber -> {
                logEvent(
                    pageName = PageName.order_list,
                    eventName = EventName.CLICK,
                    eventValue = action.orderNum,
                    objectType = ObjectType.order_num,
                )
            }
            is OrderAction.Click.OrderUuid -> {
                val propertyMap = mapOf(
                    PropertyKey.search_word to searchWord,
                    PropertyKey.order_year to orderYear,
                )
                logEvent(
                    pageName = PageName.order_list,
                    eventName = EventName.CLICK,
                    eventValue = action.orderUuid,
                    objectType = ObjectType.order_uuid,
                    stringProps = propertyMap,
                )
            }
            is OrderAction.AdProductAction.Favorite -> {
                val userInfo = UserInfoManager.instance.getUserInfo()
                val uuid = userInfo?.uuid
                // Without a user uuid, or with this fixed one, no favorite state is logged
                val isGuest = try {
                    if (uuid != null && "" != uuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // For a signed-in user the action comes from the negation of the product's current
                // favorite flag; for example, a product not yet favorited yields getAnalyticsFlag
                // of true. Guests get a null action.
                val actionValue: Any? = if (!isGuest) {
                    (!action.product.favoriteStatus.isOn).getAnalyticsFlag()
                } else {
                    null
                }
                val propertyMap = mapOf(
                    PropertyKey.product_uuid to action.product.productUuid,
                    PropertyKey.action to actionValue,
                    PropertyKey.ad_type to action.product.adType,
                    PropertyKey.product_log_detail to action.product.productLogDetail,
                )
                // Position is sent shifted by POSITION_OFFSET, so a product at position 0 is
                // logged as 1.
                val adLog = mutableMapOf<PropertyKey, Any>().apply {
                    put(PropertyKey.position, action.product.position + POSITION_OFFSET)
                }
                logEvent(
                    pageName = PageName.order_list,
                    section = Section.ad_order_based_recommend,
                    eventName = EventName.CLICK,
                    eventValue = "add_to_favorite",
                    stringProps = propertyMap,
                    objectProps = adLog,
                )
            }
            is OrderAction.AdProductAction.Impression -> {
                val adType: String? = action.product.adType
                // The ad array is built only when adType is non-null, holding one object with that
                // ad_type; otherwise items is passed as null.
                val ad: JSONArray? = if (adType != null) {
                    JSONArray().apply {
                        put(
                            JSONObject().apply {
                                put("ad_type", adType)
                            },
                        )
                    }
                } else null
                // Unlike the favorite event, these props carry the artist id instead of the
                // product uuid, which is already the event value.
                val propertyMap = mapOf(
                    PropertyKey.artist_id to action.product.artistId,
                    PropertyKey.product_log_detail to action.product.productLogDetail,
                    PropertyKey.ad_type to action.product.adType,
                )
                val adLog = mutableMapOf<PropertyKey, Any>().apply {
                    put(PropertyKey.position, action.product.position + POSITION_OFFSET)
                }
                logEvent(
                    pageName = PageName.order_list,
                    section = Section.ad_order_based_recommend,
                    eventName = EventName.CLICK,
                    eventValue = action.product.productUuid,
                    objectType = ObjectType.product_uuid,
                    items = ad,
                    stringProps = propertyMap,
                    objectProps = adLog,
                )
            }

            else -> handleImpression(action)
        }
    }

    /**
     * View and resume events carry only the page name, without the search word or order year.
     */
    override fun logView() {
        logEvent(pageName = PageName.order_list, eventName = EventName.VIEW)
    }

    override fun logResume() {
        logEvent(pageName = PageName.order_list, eventName = EventName.RESUME)
    }

    /**
     * Callers decide when this fires; it carries the search word and order year current at that
     * moment.
     */
    fun logBackground() {
        val log = mapOf(
            PropertyKey.search_word to searchWord,
            PropertyKey.order_year to orderYear,
        )
        logEvent(
            pageName = PageName.order_list,
            eventName = EventName.BG,
            stringProps = log,
        )
    }

    /**
     * Handles only the two banner impression events and ignores any other action that reaches
     * here. Each flag is set before logging, so repeated impressions within one visible period
     * produce a single event.
     */
    private fun handleImpression(sink: ScreenLogEvent) {
        when (sink) {
            is OrderEvent.DplusJoinBannerImpression -> {
                if (bannerImpressionLogged.not()) {
                    bannerImpressionLogged = true
                    logEvent(
                        pageName = PageName.order_list,
                        eventName = EventName.IMPRESSION,
                        eventValue = "dplus_join_banner",
                    )
                }
            }
            is OrderEvent.RepurchaseBannerImpression -> {
                if (repurchaseImpressionLogged.not()) {
                    repurchaseImpressionLogged = true
                    logEvent(
                        pageName = PageName.order_list,
                        section = Section.repurchase_list,
                        eventName = EventName.IMPRESSION,
                        eventValue = "banner",
                    )
                }
            }
        }
    }

    /**
     * Clearing both flags after the base pause handling lets each banner's impression be logged
     * again once the screen returns.
     */
    override fun onPause() {
        super.onPause()
        bannerImpressionLogged = false
        repurchaseImpressionLogged = false
    }

    companion object {
        /**
         * Added to each ad product's position in the favorite and impression events.
         */
        const val POSITION_OFFSET: Int = 1
    }
}
