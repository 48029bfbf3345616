/*
 * Logs analytics events for the recommended-ad bottom sheet on the favorite list: product clicks,
 * favorite toggles and cached impressions, all under the ad_bottomsheet_recommend section. Product
 * clicks attach an items array only when the product has an ad type. Favorite toggles are dropped
 * for users without a uuid or for the excluded account. Impressions from AdEvent.AdClickEvent are
 * cached by count in a JsonListHolder built lazily from the owner's lifecycle and an impression
 * event tagged with productUuid. buildWeldaTroLogs turns similar-product items into per-item JSON
 * objects.
 */
package app.state.factory

import product.list.event.AdEvent
import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.similarproduct.SimilarProductItem
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import app.result5.BaseEvent
import event.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import lifecycle.json.JsonListHolder
import org.json.JSONArray
import org.json.JSONObject
import session.UserSession

class FavoriteAdTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted val productUuid: String
) : BaseLogObserver(owner) {

    /**
     * Both flags tell the base observer that view and resume are not tracked, and this class
     * defines no create or resume work.
     */
    override fun isViewTracked(): Boolean = false
    override fun isResumeTracked(): Boolean = false

    override fun onEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is ProductEvent.ShowDetails -> uiEvent.item.let { item ->
                val product = item.productResponse
                // run is only reached when adType is non-null, so a product without an ad type
                // sends null items.
                val adJsonArray = product.adType?.run {
                    JSONArray().put(
                        JSONObject().put("ad_type", this)
                    )
                }
                // The position is 1-based: position 3 is logged as 4.
                logEvent(
                    pageName = PageName.favorite_list,
                    eventName = EventName.CLICK,
                    section = Section.ad_bottomsheet_recommend,
                    objectType = ObjectType.product_uuid,
                    objectName = product.uuid,
                    items = adJsonArray,
                    objectProps = mapOf(
                        PropertyKey.ad_type to product.adType,
                        PropertyKey.artist_id to product.artistId,
                        PropertyKey.product_log_detail to product.logProperty
                    ),
                    numberProps = mapOf(PropertyKey.position to item.position + 1)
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
                // This return exits onEvent through the inline let, so nothing is logged.
                if (isExcluded) {
                    return
                }

                val product = item.productResponse
                // A currently selected item logs "off" and an unselected one logs "on".
                val action = if (item.isSelectedObservable.get()) "off" else "on"
                logEvent(
                    pageName = PageName.favorite_list,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    section = Section.ad_bottomsheet_recommend,
                    stringProps = mapOf(
                        PropertyKey.ad_type to product.adType,
                        PropertyKey.product_uuid to product.uuid,
                        PropertyKey.action to action,
                        PropertyKey.product_log_detail to product.logProperty
                    ),
                    numberProps = mapOf(PropertyKey.position to item.position + 1)
                )
            }
        }
    }

    override fun onBaseEvent(baseEvent: BaseEvent) {
        // The event's count is the cache slot; the first such event builds the holder through the
        // lazy delegate.
        when (baseEvent) {
            is AdEvent.AdClickEvent -> clickHandler.cacheAt(baseEvent.count)
        }
    }

    /**
     * With by lazy, clickHandler reads as the holder itself; its product uuid is fixed at
     * construction.
     */
    val clickHandler by lazy {
        // The ad bottom sheet's impression event, tagged with the base product (as the provider
        // switch of the view model graph builds it).
        JsonListHolder(
            owner.lifecycle,
            KinesisEvent.Builder()
                .setPageName(PageName.favorite_list)
                .setEventName(EventName.IMPRESSION)
                .setSection(Section.ad_bottomsheet_recommend)
                .putString(PropertyKey.product_uuid, productUuid)
                .build()
        )
    }

    companion object {
        @JvmStatic
        fun buildWeldaTroLogs(items: List<SimilarProductItem>): ArrayList<JSONObject> {
            // Order is kept, but position comes from each item's own source position plus 1, not
            // from its index in this list.
            return items.mapTo(ArrayList(items.size)) { item ->
                val product = item.source.productResponse
                JSONObject().apply {
                    put("position", item.source.position + 1)
                    put("product_uuid", product.uuid)
                    put("ad_type", product.adType)
                    put("product_log_detail", product.logProperty)
                }
            }
        }
    }

    @AssistedInject.Factory
    interface FavoriteAdTrackerFactory {
        /**
         * Assisted injection takes the owner and the base product uuid at runtime.
         */
        fun create(owner: x_2, productUuid: String): FavoriteAdTracker
    }
}
