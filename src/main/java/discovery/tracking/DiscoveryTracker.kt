/*
 * Turns discovery-screen UI events and lifecycle moments into analytics events for the
 * discovery_new_products page. onEvent maps the three product events to click logs, and
 * onCreateWork and onResumeWork log view and resume events. A lazily built list impression logger,
 * tied to the owner's lifecycle, and buildProductLogs support impression logging of product lists.
 * Instances come from the assisted Factory, with the owner passed in.
 */
package discovery.tracking

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.x_2
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import event.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.json.JSONObject
import app.home.recommend2.DiscoveryProductItem
import productstate.ProductEvent
import session.UserSession

/**
 * 발견 탭 로그 전송
 */
class DiscoveryTracker @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    /**
     * Built on first access and bound to the owner's lifecycle. Every impression it sends starts
     * from a template carrying this page name and the IMPRESSION event name.
     */
    val service by lazy {
        RecyclerImpressionTracker(
            owner.lifecycle,
            KinesisEvent.Builder().setPageName(PageName.discovery_new_products).setEventName(EventName.IMPRESSION).build()
        )
    }
    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ProductEvent.Detail -> {
                val product = event.product
                // The logged position is one-based: an item at position 0 is sent as 1. The
                // product's log detail string is sent with it.
                logEvent(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = product.productId,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to product.logProperty),
                    numberProps = mapOf(PropertyKey.position to product.position + 1)
                )
            }

            is ProductEvent.Favorite -> {
                val product = event.product
                logEvent(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to product.productId,
                        PropertyKey.action to if (checkToSendUuid()) {
                            // The action is set only when checkToSendUuid is true, otherwise null
                            // is passed. It is "on" while isFavorite reads false and "off" while
                            // it reads true.
                            if (!product.isFavorite.get()) "on" else "off"
                        } else null,
                        PropertyKey.product_log_detail to product.logProperty,
                    ),
                    numberProps = mapOf(PropertyKey.position to product.position + 1)
                )
            }

            is ProductEvent.Click -> {
                val product = event.product
                // Artist clicks carry the artist uuid instead of the product uuid, with the same
                // one-based position.
                logEvent(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to product.artistId
                    ),
                    numberProps = mapOf(PropertyKey.position to product.position + 1)
                )
            }

            else -> {}
        }
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.discovery_new_products,
            eventName = EventName.RESUME
        )
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.discovery_new_products,
            eventName = EventName.VIEW
        )
    }

    // uuid 가 없거나 기본 uuid 이면 false
    private fun checkToSendUuid(): Boolean {
        // Creates and stores a session singleton when none exists, so the lookup below always has
        // a session to read.
        val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
        val info: UserInfo? = UserSession.userInfoOf(session)
        val uuid = info?.uuid
        // A null or empty uuid counts as default, as do a match with the fixed uuid below and any
        // exception. The method returns the inverse.
        val isDefault = try {
            if (uuid != null && uuid != "") {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        return !isDefault
    }

    fun buildProductLogs(items: List<DiscoveryProductItem>, startPosition: Int): List<JSONObject> {
        // Positions continue from startPosition and are one-based: with startPosition 10, the
        // first two items get 11 and 12.
        return items.mapIndexed { idx, data ->
            JSONObject().apply {
                put("product_uuid", data.productId)
                put("position", startPosition + idx + 1)
                put("product_log_detail", data.logProperty)
            }
        }
    }

    /**
     * Assisted factory: the owner is passed at create time instead of being injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(owner: x_2): DiscoveryTracker
    }
}
