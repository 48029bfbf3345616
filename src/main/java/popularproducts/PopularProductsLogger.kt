/*
 * Logs analytics events for the popular products page. It observes the lifecycle owner passed to
 * its assisted factory. onEvent maps each handled UI event to one click event, while onCreateWork
 * logs VIEW and onResumeWork logs RESUME. The caller assigns categoryId, which is attached to
 * detail and favorite clicks. getImpressionBuilder caches one impression event per category id in
 * logBuilders.
 */
package popularproducts

import androidx.lifecycle.x_2
import analytics.KinesisEvent
import analytics.logEvent
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import base.UiEvent
import app.viewstate4.ListEvents
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import discovery.tracking.ProductDetailWork
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import session.UserSession

class PopularProductsLogger @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    /**
     * Lazy, so a ProductDetailWork is built for this owner only when logger.value is first read.
     */
    val logger = lazy {
        ProductDetailWork(owner)
    }

    @AssistedFactory
    interface Factory {
        fun create(owner: x_2): PopularProductsLogger
    }

    /**
     * Display category sent with detail and favorite clicks; until assigned, the map entry carries
     * null.
     */
    var categoryId: Long? = null

    /**
     * Insertion-ordered cache holding one impression event per category id, filled only by
     * getImpressionBuilder.
     */
    val logBuilders = LinkedHashMap<Long, KinesisEvent>()

    override val isManualTracking: Boolean
        get() = false

    override fun isViewTracked() = true

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ProductEvent.ShowDetails -> {
                // Positions are logged 1-based, so the item at position 0 is sent as 1.
                val product = event.item
                logEvent(
                    pageName = PageName.popular_products,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = product.productResponse.uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to product.productResponse.logProperty),
                    numberProps = mapOf(
                        PropertyKey.display_category_id to categoryId,
                        PropertyKey.position to product.position + 1
                    )
                )
            }
            is ProductEvent.ItemSelected -> {
                val product = event.item
                // The session user is read at the moment of the click, not when the logger is
                // created.
                val user: UserInfo? = UserSession.get().userInfo
                val uuid = user?.uuid

                // No favorite click is logged without a user uuid or for this fixed uuid
                val isAdmin = if (uuid != null) {
                    try {
                        if ("" != uuid) "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid else true
                    } catch (e: Exception) {
                        true
                    }
                } else {
                    true
                }

                // Logged only when isAdmin is false, that is only for a non-empty uuid other than
                // the fixed one.
                if (!isAdmin) {
                    // A null logProperty is sent as an empty string here, whereas the detail click
                    // passes it unchanged.
                    logEvent(
                        pageName = PageName.popular_products,
                        eventName = EventName.CLICK,
                        objectName = "add_to_favorite",
                        stringProps = mapOf(
                            PropertyKey.product_uuid to product.productResponse.uuid,
                            PropertyKey.product_log_detail to (product.productResponse.logProperty ?: ""),
                            PropertyKey.action to when {
                                // A product whose isSelectedObservable is currently true logs off;
                                // otherwise it logs on.
                                product.isSelectedObservable.get() -> "off"
                                else -> "on"
                            }
                        ),
                        numberProps = mapOf(
                            PropertyKey.display_category_id to categoryId,
                            PropertyKey.position to product.position + 1
                        )
                    )
                }
            }
            is ListEvents.CategoryProductEvent -> {
                // See-all uses the category id carried by the event (its key: HomeFooterBinding3 posts
                // (categoryId, categoryName)) rather than the stored categoryId.
                logEvent(
                    pageName = PageName.popular_products,
                    logLabel = LogLabel.bottom,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mapOf(
                        PropertyKey.display_category_id to event.key
                    )
                )
            }
        }
    }

    /**
     * Each resume logs RESUME with only the page name and no category.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.popular_products,
            eventName = EventName.RESUME
        )
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.popular_products,
            eventName = EventName.VIEW
        )
    }

    /**
     * Returns the cached impression event for categoryId. The first request builds it with the
     * page, the IMPRESSION name and the category id. Later calls with the same id return that same
     * KinesisEvent instance, so anything added to it persists across calls.
     */
    fun getImpressionBuilder(categoryId: Long): KinesisEvent {
        return logBuilders.getOrPut(categoryId) {
            KinesisEvent(KinesisEvent.Builder().apply {
                setPageName(PageName.popular_products)
                setEventName(EventName.IMPRESSION)
                putNumber(PropertyKey.display_category_id, categoryId)
            })
        }
    }

}
