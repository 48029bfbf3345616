/*
 * Sends analytics events for the new-products page, all tagged with the new_products page name.
 * The create and resume hooks each send one tracked event, but isCreateLogEnabled and
 * isResumeLogEnabled both return isPageTrackingEnabled, which is false. logEvent picks a click
 * event by the type of the incoming event: product click, favorite click or photo-only toggle.
 * Impressions go through a list logger that is built lazily from the owner's lifecycle.
 * toProductJsonList turns a page of products into JSON entries numbered by position.
 */
package kr.zalnobex.me.idus.v2.presentation.home.newproduct.log

import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import analytics.KinesisEvent as KinesisLog
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.home.newproduct.view.NewTabFragment
import analytics.toActiveType
import logging.LogEvent
import logparams.positionParams
import org.json.JSONObject
import photofilter.PhotoFilterEvent.PhotoOnlyEvent
import productitem.ProductItemEvent.FavoriteClick
import productitem.ProductItemEvent.ItemClick
import session.UserSession

/**
 * The fragment serves as the lifecycle owner for both the base class and the impression logger.
 */
class NewTabLogService(
    lifecycleOwner: NewTabFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Fixed at true, and read only through isImpressionEnabled.
     */
    private val impressionEnabled: Boolean = true

    fun isImpressionEnabled(): Boolean = impressionEnabled

    fun isPageTrackingEnabled(): Boolean = false

    override fun isCreateLogEnabled(): Boolean = isPageTrackingEnabled()

    override fun isResumeLogEnabled(): Boolean = isPageTrackingEnabled()

    override fun logOnResume() {
        EventTracker.track(
            eventName = EventName.RESUME,
            pageName = PageName.new_products
        )
    }

    override fun logOnCreate() {
        EventTracker.track(
            eventName = EventName.VIEW,
            pageName = PageName.new_products
        )
    }

    /**
     * Built on first access, so the owner's lifecycle is captured at that moment; the shared event
     * template sets only the page name and the IMPRESSION event name.
     */
    val impressionLogger: ListImpressionLogger by lazy {
        val lifecycle = lifecycleOwner.lifecycle
        val builder = KinesisLog.Builder()
        builder.pageName(PageName.new_products)
        builder.eventName(EventName.IMPRESSION)
        ListImpressionLogger(
            lifecycle,
            builder.build()
        )
    }

    override fun logEvent(logEvent: LogEvent) {
        when (logEvent) {
            is ItemClick -> {
                // Positions are reported 1-based, so the item at index 0 is logged as position 1.
                EventTracker.track(
                    pageName = PageName.new_products,
                    eventName = EventName.CLICK,
                    objectName = logEvent.item.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to logEvent.item.product.detail
                    ),
                    numberProps = positionParams(PropertyKey.position, logEvent.item.index + 1)
                )
            }
            is FavoriteClick -> {
                // If no session instance exists, one is created and stored globally, so the user
                // lookup below always has a session to read.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userInfo: UserInfo? = UserSession.getUserInfo(session)
                val userId = userInfo?.id
                // a missing or empty user id counts the same as the fixed default id
                val isDefaultUser = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // For the default user the action property is null. Otherwise it holds the state
                // the click switches to: an item that is already a favorite logs the active type
                // of false, and one that is not logs the active type of true.
                EventTracker.track(
                    pageName = PageName.new_products,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to logEvent.item.product.uuid,
                        PropertyKey.action to if (!isDefaultUser) {
                            (!logEvent.item.favoriteState.isFavorite).toActiveType().name
                        } else {
                            null
                        },
                        PropertyKey.product_log_detail to logEvent.item.product.detail
                    ),
                    numberProps = positionParams(
                        PropertyKey.position,
                        logEvent.item.index + 1
                    )
                )
            }
            is PhotoOnlyEvent -> {
                // The action is derived from the checkbox's checked state carried by the event.
                EventTracker.track(
                    pageName = PageName.new_products,
                    eventName = EventName.CLICK,
                    objectName = Object.show_photo_only.name,
                    stringProps = mapOf(
                        PropertyKey.action to EventTracker.action(logEvent.isChecked).name
                    )
                )
            }
        }
    }

    /**
     * Positions continue from fromIndex and are 1-based within the list. With fromIndex 20, the
     * first product gets position 21 and the third gets 23. An empty list yields an empty
     * ArrayList.
     */
    fun toProductJsonList(productsList: List<ProductsResponse>, fromIndex: Int): ArrayList<JSONObject> {
        return ArrayList(productsList.mapIndexed { index, it ->
            JSONObject().apply {
                put(PropertyKey.product_uuid.name, it.uuid)
                put(PropertyKey.position.name, fromIndex + (index + 1))
                put(PropertyKey.product_log_detail.name, it.detail)
            }
        })
    }

    interface LogServiceFactory {}
}
