/*
 * Sends analytics for the popular-products page to KinesisLogger. Product clicks, favorite toggles
 * and see-all clicks arrive as actions through onEvent, and view and resume events have their own
 * overrides. The externally set displayCategoryId is attached to product and favorite click
 * events. Impression events are built once per category and cached, so repeated requests for the
 * same category return the same event object.
 */
package kr.zalnobex.me.idus.presentation.home.best.log

import Di.Action
import logservice.BaseLogService
import Em.ProductEvent
import Gd.ImpressionTracker
import user.session.UserSession as UserInfoManager
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedHashMap
import app.util3.getAnalyticsFlag
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import nt.HomeSectionEvent

class HomeBestLogService(lifecycleOwner: LifecycleOwner) : BaseLogService(lifecycleOwner) {
    /**
     * With these two overrides, impression logging is always enabled and never reported as paused.
     */
    private val impressionEnabled = true
    override fun isImpressionEnabled() = impressionEnabled
    override fun isImpressionTrackingPaused(): Boolean = false
    /**
     * Keyed by category id, with insertion order kept.
     */
    private val impressionLogs = LinkedHashMap<Long, LogEvent>()

    private val multiEventListImpressionLogger by lazy { ImpressionTracker(lifecycleOwner.lifecycle) }

    /**
     * Stays null until a caller assigns it, and a null is passed as-is into the number properties.
     */
    var displayCategoryId: Long? = null

    override fun onEvent(action: Action) {
        when (action) {
            is ProductEvent.ProductClickEvent -> {
                // Position is one-based, so the item at index 0 is logged as position 1.
                KinesisLogger.log(pageName = PageName.popular_products, eventName = EventName.CLICK,
                    objectName = action.productItem.product.uuid, objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to action.productItem.product.detail),
                    numberProps = mapOf(
                        PropertyKey.display_category_id to displayCategoryId,
                        PropertyKey.position to ((action.productItem.index) + 1)))

            }
            is ProductEvent.FavoriteClickEvent -> {
                // The !! below is reached only after the null-or-empty check has passed, so it
                // cannot fail there.
                val userInfo = UserInfoManager.getInstance().getUserInfo()
                // uuid가 없거나 지정된 uuid인 경우 로그를 보내지 않음
                if (!userInfo?.uuid.isNullOrEmpty() && userInfo!!.uuid != "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") {
                    // The action flag is the negation of the item's isSelected, converted by
                    // getAnalyticsFlag. A null detail is sent as an empty string here, while the
                    // product click above passes detail unchanged.
                    KinesisLogger.log(pageName = PageName.popular_products, eventName = EventName.CLICK,
                        objectName = "add_to_favorite", stringProps = mapOf(
                            PropertyKey.product_uuid to action.productItem.product.uuid,
                            PropertyKey.product_log_detail to (action.productItem.product.detail ?: ""),
                            PropertyKey.action to (!action.productItem.favoriteState.isSelected).getAnalyticsFlag()),
                        numberProps = mapOf(
                            PropertyKey.display_category_id to displayCategoryId,
                            PropertyKey.position to ((action.productItem.index) + 1)))
                }
            }
            is HomeSectionEvent.SeeAllClicked -> {
                // Only this event carries the bottom label, and its category id comes from the
                // action rather than from displayCategoryId.
                KinesisLogger.log(logLabel = LogLabel.bottom, pageName = PageName.popular_products, eventName = EventName.CLICK,
                    objectName = "see_all", stringProps = mapOf(PropertyKey.display_category_id to action.categoryId))
            }
        }
    }

    /**
     * View and resume events carry only the page and event names, with no properties.
     */
    public override fun logView() {
        KinesisLogger.log(pageName = PageName.popular_products, eventName = EventName.VIEW)
    }

    public override fun logResume() {
        KinesisLogger.log(pageName = PageName.popular_products, eventName = EventName.RESUME)
    }

    /**
     * getOrPut builds the event only on the first request for a category. For example, two calls
     * with 7 return the same instance, while a call with 8 builds a second one.
     */
    fun getImpressionLogger(categoryId: Long): LogEvent {
        return impressionLogs.getOrPut(categoryId) {
            LogEvent(LogEvent.Builder().apply {
                page(PageName.popular_products)
                event(EventName.IMPRESSION)
                property(PropertyKey.display_category_id, categoryId)
            })
        }
    }
}
