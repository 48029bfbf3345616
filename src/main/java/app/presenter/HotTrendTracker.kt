/*
 * Logs analytics events for the hot trend list: product card clicks, favorite toggles, a view
 * event on create and a resume event, each tagged with a viral id. UI events come in through
 * onEvent and base events through onBaseEvent. Clicks and toggles get their viral id from
 * findProductViralId, which reads the two provider fields, so those should be set before events
 * arrive or the id falls back to 0. Impressions are cached by index in a JsonListHolder that is
 * built on first use from the owner's lifecycle and an impression event template.
 */
package app.presenter

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.x_2
import app.context.IdProvider
import app.context.ScreenProvider
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.util3.toYesNo
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import app.result5.BaseEvent
import event.UiEvent
import viral.detail.model.DralaZaDetailImpressionEntity
import viralmodel.ViralEntry
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import lifecycle.json.JsonListHolder
import org.json.JSONObject
import session.UserSession

class HotTrendTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted val viralIdProvider: IdProvider
) : BaseLogObserver(owner) {

    /**
     * Its result is cast to a list of ViralEntry and searched by product uuid; while null, the
     * list search is skipped.
     */
    var productListProvider: ScreenProvider? = null
    /**
     * Its result is cast to ViralEntry and checked before the product list, so a matching selected
     * entry wins over any list entry.
     */
    var selectedItemProvider: (() -> Any?)? = null
    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    override fun onEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is ProductEvent.ShowDetails -> uiEvent.item.let { item ->
                val product = item.productResponse
                // Positions are logged 1-based, so an item at position 0 is sent as 1.
                logEvent(
                    pageName = PageName.hot_trend_list,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = product.uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to product.logProperty
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to item.position + 1,
                        PropertyKey.viral_id to findProductViralId(product.uuid),
                        PropertyKey.product_id to product.productId
                    )
                )
            }
            is ProductEvent.ItemSelected -> uiEvent.item.let { item ->
                val userInfo: UserInfo? = UserSession.instance.userInfo
                val userUuid = userInfo?.uuid
                // Users without a uuid and the excluded account are not logged
                val isExcluded = try {
                    userUuid == null || userUuid == "" || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }
                // Because let is inline, this return leaves onEvent itself, so no event is logged
                // for this toggle.
                if (isExcluded) {
                    return
                }

                // The action is the inverse of the current selection state: true gives "off" and
                // false gives "on".
                val action = if (item.isSelectedObservable.get()) "off" else "on"
                val product = item.productResponse
                logEvent(
                    pageName = PageName.hot_trend_list,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to product.uuid,
                        PropertyKey.product_log_detail to product.logProperty
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to item.position + 1,
                        PropertyKey.viral_id to findProductViralId(product.uuid),
                        PropertyKey.product_id to product.productId
                    )
                )
            }
        }
    }

    override fun onBaseEvent(baseEvent: BaseEvent) {
        // Reading value builds the holder on the first impression; the entity's index is the slot
        // that is cached.
        when (baseEvent) {
            is DralaZaDetailImpressionEntity -> clickHandler.value.cacheAt(baseEvent.index)
        }
    }

    /**
     * The id provider is called at the moment of logging, so the event carries whatever id it
     * returns then.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.hot_trend_list,
            eventName = EventName.VIEW,
            numberProps = mapOf(
                PropertyKey.viral_id to viralIdProvider()
            )
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.hot_trend_list,
            eventName = EventName.RESUME,
            numberProps = mapOf(
                PropertyKey.viral_id to viralIdProvider()
            )
        )
    }

    /**
     * The template for the impression holder; its viral id is read once, when the holder is first
     * built.
     */
    fun createImpressionEvent() =
        KinesisEvent(
            KinesisEvent.Builder().apply {
                setPageName(PageName.hot_trend_list)
                setEventName(EventName.IMPRESSION)
                putNumber(PropertyKey.viral_id, viralIdProvider() as Number?)
            }
        )

    // Looks in the selected entry first, then in the product list; 0 when not found
    fun findProductViralId(productUuid: String?): Long {
        // A null provider or a null result skips the selected-entry check and goes on to the list.
        val selectedViralEntry = selectedItemProvider?.invoke() as ViralEntry?
        if (selectedViralEntry != null && selectedViralEntry.productItemState?.productResponse?.uuid == productUuid) {
            return selectedViralEntry.id
        }
        // The first entry whose product uuid matches wins and later duplicates are ignored; a null
        // list or no match returns 0L.
        return (productListProvider?.invoke() as List<ViralEntry>?)?.firstOrNull {
            it.productItemState?.productResponse?.uuid == productUuid
        }?.id ?: 0L
    }

    /**
     * Lazy, so the holder and the viral id in its template are created on the first impression,
     * not during construction.
     */
    val clickHandler = lazy {
        JsonListHolder(owner.lifecycle, createImpressionEvent())
    }

    companion object {
        @JvmStatic
        fun buildProductLogList(
            viralList: List<ViralEntry>,
            startPosition: Int
        ): ArrayList<JSONObject> {
            // Entries keep list order; position is index plus startPosition plus 1, so with
            // startPosition 20 the first entry gets 21.
            return viralList.mapIndexedTo(ArrayList(viralList.size)) { index, item ->
                JSONObject().apply {
                    put("product_uuid", item.productItemState?.productResponse?.uuid)
                    put("product_log_detail", item.productItemState?.productResponse?.logProperty)
                    put("position", index + startPosition + 1)
                    put("viral_id", item.id)
                    put("product_id", item.productItemState?.productResponse?.productId)
                    // The clicked flag is stored as converted by toYesNo, not as a boolean.
                    put("is_click", item.isClicked.toYesNo())
                }
            }
        }
    }

    /**
     * Assisted injection takes the owner and the id provider at runtime.
     */
    @AssistedInject.Factory
    interface HotTrendTrackerFactory {
        fun create(
            owner: x_2,
            viralIdProvider: IdProvider
        ): HotTrendTracker
    }
}
