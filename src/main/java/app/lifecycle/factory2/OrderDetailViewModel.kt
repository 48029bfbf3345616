/*
 * Sends analytics events for an order detail screen: a view event on create, a resume event on
 * resume, a background event whenever updateOrderStatus runs, and click events for the order card
 * actions it receives. It keeps the latest order number, status and prepare status, which every
 * click log after updateOrderStatus attaches; before that call the status fields are logged as
 * null and the number is the one given at creation. A recommendation list holder is built lazily
 * on the first CacheAt event and turns product lists into position-numbered JSON through
 * toPositionedJson.
 */
package app.lifecycle.factory2

import analytics.logEvent
import app.logging2.BaseLogObserver
import app.result5.BaseEvent
import app.result5.UiEvent
import androidx.lifecycle.x_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import formatutil.jsonObjectOf
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import lifecycle.json.JsonListHolder
import order.detail.OrderCardEvent
import orderevent.OrderSideEvent
import org.json.JSONArray
import org.json.JSONObject
import user.session.UserSession

/**
 * orderNum is a var because updateOrderStatus replaces it; orderUuid stays fixed for the view
 * model's life.
 */
internal class OrderDetailViewModel @AssistedInject constructor(
    @Assisted handle: x_2,
    @Assisted("orderUuid") private val orderUuid: String,
    @Assisted("orderNum") private var orderNum: String?,
) : BaseLogObserver(handle) {
    private var orderStatus: String? = null
    private var orderPrepareStatus: String? = null

    val isInteractionEnabled: Boolean
        get() = true

    val isRecordEnabled: Boolean
        get() = true

    /**
     * Not built until the first CacheAt event reads value.
     */
    private val recommendHandler = lazy {
        JsonListHolder { collection ->
            toPositionedJson(collection)
        }
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.order_detail, eventName = EventName.RESUME, stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid, PropertyKey.order_num to orderNum
            ))
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.order_detail, eventName = EventName.VIEW, stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid, PropertyKey.order_num to orderNum
            ))
    }

    /**
     * Events of any other type fall through the when and are not logged.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is OrderCardEvent.ProductClicked -> {
                logEvent(
                    pageName = PageName.order_detail,
                    eventName = EventName.CLICK,
                    eventValue = event.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.order_uuid to orderUuid,
                        PropertyKey.order_num to orderNum,
                        PropertyKey.order_status to orderStatus,
                        PropertyKey.order_prepare_status to orderPrepareStatus,
                    )
                )
            }

            is OrderCardEvent.ItemAction.RecommendClicked -> {
                val item = event.item
                // The items array holds one ad_type object only when optionName is non-null;
                // otherwise items is null.
                logEvent(
                    pageName = PageName.order_detail,
                    section = Section.ad_order_based_recommend,
                    eventName = EventName.CLICK,
                    eventValue = item.productUuid,
                    objectType = ObjectType.product_uuid,
                    items = item.optionName?.let { adType ->
                        JSONArray().put(JSONObject().put("ad_type", adType))
                    },
                    stringProps = mapOf(
                        PropertyKey.artist_id to item.productId,
                        PropertyKey.product_log_detail to item.optionValue,
                        PropertyKey.ad_type to item.optionName,
                        PropertyKey.order_uuid to orderUuid,
                        PropertyKey.order_num to orderNum,
                        PropertyKey.order_status to orderStatus,
                        PropertyKey.order_prepare_status to orderPrepareStatus,
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any?>().apply {
                        // Positions are logged 1-based, e.g. item.position 0 is logged as 1.
                        put(PropertyKey.position, item.position + 1)
                    },
                )
            }

            is OrderCardEvent.ItemAction.FavoriteClicked -> {
                val item = event.item
                val userUuid = UserSession.instance.loadUserInfo()?.uuid
                // A missing or empty user id is treated like the fixed id below: no action is logged.
                val isSpecialUser = try {
                    // A null or empty uuid skips the comparison and goes to the true branch.
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    // Any exception while checking also counts as the fixed user.
                    true
                }
                // For the fixed user action is null; otherwise a currently visible state logs off
                // and a hidden one logs on.
                logEvent(
                    pageName = PageName.order_detail,
                    section = Section.ad_order_based_recommend,
                    eventName = EventName.CLICK,
                    eventValue = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to item.productUuid,
                        PropertyKey.action to if (isSpecialUser) null else if (item.visibility.value) "off" else "on",
                        PropertyKey.ad_type to item.optionName,
                        PropertyKey.product_log_detail to item.optionValue,
                        PropertyKey.order_uuid to orderUuid,
                        PropertyKey.order_num to orderNum,
                        PropertyKey.order_status to orderStatus,
                        PropertyKey.order_prepare_status to orderPrepareStatus,
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any?>().apply {
                        // Same 1-based position as the recommendation click.
                        put(PropertyKey.position, item.position + 1)
                    },
                )
            }

            is OrderCardEvent.AddressChanged -> {
                // Logs a fixed value; no address data is sent.
                logEvent(
                    pageName = PageName.order_detail,
                    eventName = EventName.CLICK,
                    eventValue = "address_change",
                    stringProps = mapOf(
                        PropertyKey.order_uuid to orderUuid,
                        PropertyKey.order_num to orderNum,
                        PropertyKey.order_status to orderStatus,
                        PropertyKey.order_prepare_status to orderPrepareStatus,
                    )
                )
            }
        }
    }

    /**
     * Only CacheAt is handled; the first one creates the holder and then forwards the index to
     * cacheAt.
     */
    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is OrderSideEvent.CacheAt -> {
                recommendHandler.value.cacheAt(event.index)
            }
        }
    }

    /**
     * All three fields are overwritten, including with nulls, so later click logs carry exactly
     * these values.
     */
    fun updateOrderStatus(
        orderStatus: String?,
        orderPrepareStatus: String?,
        orderNum: String?,
    ) {
        this.orderNum = orderNum
        this.orderStatus = orderStatus
        this.orderPrepareStatus = orderPrepareStatus
        // The map reads the parameters, which shadow the fields and hold the same values just
        // stored.
        logEvent(
            pageName = PageName.order_detail, eventName = EventName.BG, stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid,
                PropertyKey.order_num to orderNum,
                PropertyKey.order_status to orderStatus,
                PropertyKey.order_prepare_status to orderPrepareStatus,
            ))
    }

    companion object {
        /**
         * Each product becomes one object numbered from 1 in list order, e.g. two products give
         * position 1 and 2, with their uuid, ad type and log property added.
         */
        fun toPositionedJson(productsResponse: List<ProductsResponse>): ArrayList<JSONObject> {
            return productsResponse.mapIndexed { index, response ->
                jsonObjectOf(index + 1, "position").apply {
                    put("product_uuid", response.uuid)
                    put("ad_type", response.adType)
                    put("product_log_detail", response.logProperty)
                }
            }.toCollection(arrayListOf())
        }
    }

    /**
     * The handle parameter is unnamed because its type differs from the two named String
     * parameters.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            handle: x_2,
            @Assisted("orderUuid") orderUuid: String,
            @Assisted("orderNum") orderNum: String?,
        ): OrderDetailViewModel
    }
}
