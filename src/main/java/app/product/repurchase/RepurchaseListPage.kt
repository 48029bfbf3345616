/*
 * Sends analytics events for the repurchase list page under PageName.repurchase_list. The page
 * logs VIEW from onCreateWork and RESUME from onResumeWork, while onEvent turns product detail
 * clicks and favorite toggles into CLICK events carrying the product uuid, ad type, log detail and
 * a one-based position. toPositionJson is a separate helper that turns a run of products into
 * position-tagged JSON objects. A Dagger assisted factory supplies the LifecycleOwner handed to
 * BaseLogObserver.
 */
package app.product.repurchase

import androidx.lifecycle.LifecycleOwner
import app.event.UiEvent
import app.product.ui.ProductEvent
import app.logging2.BaseLogObserver
import app.session.UserSession
import analytics.logEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONArray
import org.json.JSONObject

class RepurchaseListPage @AssistedInject constructor(
    @Assisted owner: LifecycleOwner,
) : BaseLogObserver(owner) {

    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    private val userSession by lazy { UserSession() }

    override fun onEvent(event: UiEvent) {
        // Only the two product events are logged; any other UiEvent falls through to the empty
        // else branch.
        when (event) {
            is ProductEvent.ShowDetails -> {
                val position = event.item.position
                val item = event.item
                val discount = item.artistId
                val adType = item.productResponse.adType
                // The items array exists only when adType is non-null, holding a single object
                // with key ad_type; otherwise items is passed as null.
                val jArray = adType?.let {
                    JSONArray().apply {
                        val json = JSONObject().apply {
                            put("ad_type", adType)
                        }
                        put(json)
                    }
                }

                // Position is logged one-based, so an item at position 0 is sent as 1; the
                // artist_id property takes the item's artistId through the discount value.
                logEvent(
                    pageName = PageName.repurchase_list,
                    eventName = EventName.CLICK,
                    eventValue = item.productResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    items = jArray,
                    stringProps = mapOf(
                        PropertyKey.artist_id to discount,
                        PropertyKey.product_log_detail to item.productResponse.logProperty
                    ),
                    numberProps = mapOf(PropertyKey.position to position + 1),
                )
            }

            is ProductEvent.ItemSelected -> {
                val item = event.item
                val userUuid = UserSession.getInstance().userInfo?.uuid
                // Users without an id, or with the shared account id, log no action
                val isGuest = try {
                    userUuid.isNullOrEmpty() || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }
                // Guests log a null action; for others, a currently selected item logs "off" and
                // an unselected one logs "on".
                val action = if (isGuest) null else if (item.isSelectedObservable.get()) "off" else "on"
                logEvent(
                    pageName = PageName.repurchase_list,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to item.productResponse.uuid,
                        PropertyKey.ad_type to item.productResponse.adType,
                        PropertyKey.product_log_detail to item.productResponse.logProperty,
                    ),
                    numberProps = mapOf(PropertyKey.position to item.position + 1),
                )
            }

            else -> {}
        }
    }

    override fun onCreateWork() {
        // View and resume events carry only the page and event name, with no extra properties.
        logEvent(
            pageName = PageName.repurchase_list,
            eventName = EventName.VIEW,
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.repurchase_list,
            eventName = EventName.RESUME,
        )
    }

    companion object {
        /**
         * Builds one JSON object per product with a one-based absolute position: with
         * startPosition 20, the product at index 2 gets position 23. The list is presized to the
         * product count, and an empty input returns an empty list.
         */
        fun toPositionJson(list: List<ProductsResponse>, startPosition: Int): ArrayList<JSONObject> {
            return ArrayList<JSONObject>(list.size).apply {
                list.forEachIndexed { index, product ->
                    add(
                        JSONObject().apply {
                            put("position", (startPosition + index) + 1)
                            put("product_uuid", product.uuid)
                            put("ad_type", product.adType)
                            put("product_log_detail", product.logProperty)
                        }
                    )
                }
            }
        }
    }

    /**
     * Dagger assisted factory; the caller passes the LifecycleOwner when creating the page.
     */
    @AssistedFactory
    interface Factory {
        fun create(owner: LifecycleOwner): RepurchaseListPage
    }
}
