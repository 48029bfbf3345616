/*
 * Sends analytics events for the cart, personal-order, direct-order and gift-order screens, all
 * under a page name derived from the cart list type. Lifecycle callbacks from BaseLogObserver log
 * a VIEW on create and a RESUME on resume. onEvent turns each cart UI effect into a click event by
 * choosing a section, label, event value and property maps, and public helpers log shipping-date
 * and checkout events or build impression payloads. Callers set vip and cartStatus before a
 * coupon-list effect arrives, because that branch reads them. Instances come from the assisted
 * Factory, which takes the list type, product uuid and lifecycle owner.
 */
package kr.zalnobex.me.idus.presentation.cart.main.log

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import analytics.logEvent
import android.view.View
import androidx.lifecycle.x_2
import app.cart2.CartEffect
import app.cart2.CartOrderLogInfo
import app.event.banner.EventBannerItem
import formatutil.jsonObjectOf
import app.logging2.AppLog
import app.logging2.BaseLogObserver
import app.order.web.isOrderCart
import app.result5.UiEvent
import app.util3.toYesNo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.model.CartOrderProductLogInfo
import app.ui.artist.ArtistItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * All three constructor values are supplied at the call site through Factory rather than by the
 * injection graph; owner is handed to the base observer and also supplies the lifecycle for the
 * impression logger.
 */
class CartLogService @AssistedInject constructor(
    @param:Assisted val cartListType: CartListType,
    @param:Assisted private val productUuid: String,
    @param:Assisted owner: x_2
) : BaseLogObserver(owner) {

    /**
     * Read only by the ShowCouponList branch for Direct and Gift lists, where it is logged as
     * is_vip_product through toYesNo.
     */
    var vip: Boolean = false
    /**
     * Lowercased when logged, so the default is sent as "active"; like vip, it only reaches the
     * Direct and Gift coupon event.
     */
    var cartStatus: String = "ACTIVE"

    /**
     * Both switches are fixed to true for every cart list type; what they enable is decided by
     * BaseLogObserver.
     */
    override fun isViewTracked(): Boolean = true
    override val isExposureEnabled: Boolean = true

    /**
     * Re-evaluated on each access, so every event uses the current list type: Gift gives
     * gift_order, and any type not matched here falls back to cart.
     */
    val screenName: PageName
        get() = when (cartListType) {
            CartListType.Private -> PageName.personal_order
            CartListType.Direct -> PageName.direct_order
            CartListType.Gift -> PageName.gift_order
            else -> PageName.cart
        }

    var view: View? = null

    /** Impression logger of the related (bought together) products row; the cart handler passes it to the section. */
    val impressionTracker = lazy {
        // Nothing is built until the lazy value is first read; at that point the template event
        // fixes the page name, the bought_together section and IMPRESSION, and the logger is bound
        // to the owner's lifecycle.
        ListImpressionLogger(owner.lifecycle, KinesisEvent.Builder().setPageName(screenName)
            .setSection(Section.bought_together).setEventName(EventName.IMPRESSION).build())
    }

    /**
     * Logs the screen VIEW and adds product_uuid only when a non-empty uuid was passed in, so
     * plain cart screens send an empty property map.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = screenName,
            eventName = EventName.VIEW,
            stringProps = mutableMapOf<PropertyKey, String>().apply {
                if (productUuid.isNotEmpty()) put(PropertyKey.product_uuid, productUuid)
            }
        )
    }

    /**
     * Same properties as the VIEW event, sent each time the owner resumes.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = screenName,
            eventName = EventName.RESUME,
            stringProps = mutableMapOf<PropertyKey, String>().apply {
                if (productUuid.isNotEmpty()) put(PropertyKey.product_uuid, productUuid)
            }
        )
    }

    override fun onEvent(event: UiEvent) {
        // Effect types with no branch fall through and log nothing. Effect positions are
        // zero-based and are sent one-based, so an item at index 0 is logged as position 1. For
        // ShowCartList, a state with checked true gives the stopper label, while false or a null
        // state gives stopper_gift.
        when (event) {
            is CartEffect.ShowCartList ->
                logEvent(
                    logLabel = if (event.state?.checked == true) LogLabel.stopper else LogLabel.stopper_gift,
                    pageName = screenName,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    eventValue = "proceed_to_order",
                    objectProps = mapOf(
                        PropertyKey.met_product_count to event.state?.position,
                        PropertyKey.unmet_product_count to event.state?.count,
                    )
                )

            is CartEffect.AddToCartAction ->
                logEvent(
                    pageName = screenName,
                    section = Section.bought_together,
                    eventName = EventName.CLICK,
                    eventValue = event.data.uuid,
                    objectType = ObjectType.product_uuid,
                    items = event.data.adType?.let { adType ->
                        JSONArray().apply { put(JSONObject().apply { put("ad_type", adType) }) }
                    },
                    stringProps = mutableMapOf<PropertyKey, String?>().apply {
                        // Each of these keys is added only when its value is non-null; when adType
                        // is present it is also sent as a one-element items array holding an
                        // ad_type object, and otherwise items is null.
                        event.data.artistId?.let { put(PropertyKey.artist_id, it) }
                        event.data.adType?.let{
                            put(PropertyKey.ad_type, it)
                        }
                        event.data.logProperty?.let {
                            put(PropertyKey.product_log_detail, it)
                        }
                    },
                    objectProps = mapOf(
                        PropertyKey.product_count to event.productCount,
                        PropertyKey.position to (event.position + 1),
                    )
                )

            is CartEffect.ShowProductList ->
                logEvent(
                    pageName = screenName,
                    section = Section.bought_together,
                    eventName = EventName.CLICK,
                    eventValue = "see_all",
                    logLabel = if (event.flag) LogLabel.scroll_end else LogLabel.bottom,
                    objectProps = mapOf(PropertyKey.product_count to (event.items?.size ?: 0))
                )

            is CartEffect.ShowProductStatus -> logEvent(
                pageName = screenName,
                eventName = EventName.CLICK,
                eventValue = event.productUuid,
                objectType = ObjectType.product_uuid,
                objectProps = mapOf(PropertyKey.position to (event.position + 1)),
                stringProps = mapOf(
                    PropertyKey.product_status to event.strSaleStatus.lowercase(),
                    PropertyKey.is_vip_product to event.flag.toYesNo()
                )
            )

            is CartEffect.OpenArtistPage -> logEvent(
                pageName = screenName,
                eventName = EventName.CLICK,
                eventValue = "artist_home",
                stringProps = mapOf(PropertyKey.artist_uuid to event.artistUuid)
            )

            is CartEffect.ToggleAll -> {
                // The select-all box logs "on" or "off" straight from the effect's checked flag,
                // with no artist or product uuid.
                logCheckBox(CheckBoxType.all, event.isChecked)
            }

            is CartEffect.ToggleArtistItem -> {
                // The action is "on" unless the artist item reports sold out, so a null artistItem
                // also logs "on"; the third argument fills artist_uuid.
                logCheckBox(CheckBoxType.artist, event.artistItem?.isSoldOut != true, event.artistItem?.thumbnailUrl)
            }

            is CartEffect.BundleEffect.BundleItemClick -> logEvent(
                pageName = screenName,
                eventName = EventName.CLICK,
                eventValue = "bundle_benefit",
                stringProps = mapOf(
                    PropertyKey.artist_uuid to event.item.productId,
                    PropertyKey.is_bundle_applicable to event.item.isDiscounted.toYesNo()
                ),
                objectProps = mapOf(
                    PropertyKey.bundle_benefit_id to event.item.price,
                    PropertyKey.more_quantity to event.item.originalPrice,
                    PropertyKey.more_price to event.item.discountPrice,
                )
            )

            is CartEffect.ShowProduct -> {
                // The action is the inverse of isSelected: a product that is not selected logs
                // "on" and a selected one logs "off".
                logCheckBox(CheckBoxType.product, !event.product.isSelected, productUuid = event.product.productUuid)
            }

            is CartEffect.SetFlag -> {
                // Sent from the floating section, with is_best_applied taken from the effect flag.
                logEvent(
                    pageName = screenName,
                    section = Section.floating,
                    eventName = EventName.CLICK,
                    eventValue = "see_coupon",
                    stringProps = mapOf(PropertyKey.is_best_applied to event.flag.toYesNo()),
                )
            }

            is CartEffect.ShowCouponList ->
                logEvent(
                    pageName = screenName,
                    eventName = EventName.CLICK,
                    eventValue = "apply_coupon",
                    stringProps = mutableMapOf<PropertyKey, String>().apply {
                        // artist_uuid is always sent. product_uuid is added only when isOrderCart
                        // is false for this list type, and status and VIP only for Direct and
                        // Gift. For example, a Direct list with defaults adds product_status
                        // "active" and is_vip_product from toYesNo(false).
                        put(PropertyKey.artist_uuid, event.artistUuid)
                        if (!cartListType.isOrderCart) {
                            put(PropertyKey.product_uuid, productUuid)
                        }
                        if (cartListType == CartListType.Direct || cartListType == CartListType.Gift) {
                            put(PropertyKey.product_status, cartStatus.lowercase())
                            put(PropertyKey.is_vip_product, vip.toYesNo())
                        }
                    },
                    objectProps = mapOf(
                        PropertyKey.coupon_count to event.pageSize,
                        PropertyKey.valid_coupon_count to event.pageIndex,
                    )
                )

            is CartEffect.ShowError -> {
                //do nothing
            }

            // TotalPriceClick and ProductClick are matched by equality, without is, and carry no
            // payload, so only the event value tells them apart.
            CartEffect.TotalPriceClick ->
                logEvent(
                    pageName = screenName,
                    eventName = EventName.CLICK,
                    eventValue = "see_total_price"
                )

            CartEffect.ProductClick ->
                logEvent(
                    pageName = screenName,
                    eventName = EventName.CLICK,
                    eventValue = "see_product"
                )

            is CartEffect.UpsellBundle.ArtistProductBundleClick -> logEvent(
                logLabel = LogLabel.upsell,
                pageName = screenName,
                eventName = EventName.CLICK,
                eventValue = "artist_product_bundle",
                stringProps = mapOf(
                    PropertyKey.artist_uuid to event.artistUuid,
                )
            )

            is CartEffect.UpsellBundle.FreeShippingUpsell -> logEvent(
                logLabel = LogLabel.free_shipping_upsell,
                pageName = screenName,
                eventName = EventName.CLICK,
                eventValue = "artist_product_bundle",
                stringProps = mapOf(
                    PropertyKey.artist_uuid to event.artistUuid,
                ),
                objectProps = mutableMapOf<PropertyKey, Number>().apply {
                    // free_shipping_price is added only when the effect carries one, so the object
                    // property map can be empty.
                    event.freeShippingPrice?.let { put(PropertyKey.free_shipping_price, it) }
                }
            )

            is CartEffect.InactiveRecommendAll -> logEvent(
                pageName = screenName,
                section = Section.inactive_recommend,
                eventName = EventName.CLICK,
                eventValue = "see_all",
                stringProps = mapOf(
                    PropertyKey.base_product_uuid to event.baseProductUuid,
                    PropertyKey.base_product_status to event.baseProductStatus
                ),
            )

            is CartEffect.InactiveRecommendProduct -> logEvent(
                pageName = screenName,
                section = Section.inactive_recommend,
                eventName = EventName.CLICK,
                eventValue = event.eventValue,
                objectType = ObjectType.product_uuid,
                objectProps = mapOf(PropertyKey.position to (event.position + 1)),
                stringProps = mapOf(
                    PropertyKey.base_product_uuid to event.baseProductUuid,
                    PropertyKey.base_product_status to event.baseProductStatus
                ),
            )

            is CartEffect.ShowProductDetail -> logEvent(
                pageName = screenName,
                section = Section.favorite_list,
                eventName = EventName.CLICK,
                eventValue = event.productUuid,
                objectType = ObjectType.product_uuid,
                objectProps = mapOf(PropertyKey.position to (event.position + 1)),
            )

            is CartEffect.ShowDeeplink -> logEvent(
                pageName = screenName,
                section = Section.top_banner,
                eventName = EventName.CLICK,
                eventValue = "dplus_join_banner",
                stringProps = mapOf(
                    PropertyKey.deeplink_uri to event.url
                )
            )

            is EventBannerItem.EventBannerLink -> logDplusJoinBanner(deeplinkUri = event.url)

            is CartEffect.DplusJoinBannerDismiss -> logDplusJoinBanner(deeplinkUri = null)

            is CartEffect.UnmetProductNudgeClick -> logEvent(
                pageName = screenName,
                section = Section.unmet_product_nudge,
                eventName = EventName.CLICK,
                eventValue = "unmet_product_nudge",
            )

            is CartEffect.UnmetProductNudge -> logEvent(
                logLabel = LogLabel.unmet_product_nudge,
                pageName = screenName,
                section = Section.bottomsheet,
                eventName = EventName.CLICK,
                eventValue = event.artistItem.thumbnailUrl,
                objectType = ObjectType.artist_uuid,
                objectProps = mapOf(
                    PropertyKey.limit_price to event.artistItem.options.startValue,
                    PropertyKey.unmet_price to event.artistItem.options.endValue,
                )
            )

            is CartEffect.UnmetProductsSheet -> logEvent(
                logLabel = if (event.isStopper) LogLabel.stopper else LogLabel.stopper_gift,
                pageName = screenName,
                section = Section.bottomsheet,
                eventName = EventName.CLICK,
                eventValue = "see_unmet_products",
            )

            is CartEffect.BundleBenefitClick -> logEvent(
                pageName = screenName,
                section = Section.bundle_benefit,
                eventName = EventName.CLICK,
                eventValue = event.productItem.productResponse.uuid,
                objectType = ObjectType.product_uuid,
                objectProps = mapOf(
                    PropertyKey.position to (event.position + 1),
                    PropertyKey.bundle_benefit_id to event.item.price,
                ),
                stringProps = mapOf(
                    PropertyKey.artist_uuid to event.item.productId,
                    PropertyKey.product_log_detail to event.productItem.productResponse.logProperty,
                ),
            )

            is CartEffect.BundleEffect.BundleMoreClick -> logEvent(
                pageName = screenName,
                section = Section.bundle_benefit,
                eventName = EventName.CLICK,
                eventValue = if (event.isSeeAll) "see_all" else "bundle_benefit",
                stringProps = mapOf(
                    PropertyKey.is_bundle_applicable to event.item.isDiscounted.toYesNo(),
                    PropertyKey.artist_uuid to event.item.productId
                ),
                objectProps = mapOf(
                    PropertyKey.bundle_benefit_id to event.item.price,
                    PropertyKey.more_price to event.item.discountPrice,
                    PropertyKey.more_quantity to event.item.originalPrice,
                )
            )

            is CartEffect.ShowShippingDate -> logEvent(
                pageName = screenName,
                eventName = EventName.CLICK,
                eventValue = "shipping_date",
                stringProps = mutableMapOf<PropertyKey, String>().apply {
                    // Each uuid is added only when both shippingDate and that field are non-null,
                    // so the event may carry no string properties at all.
                    event.shippingDate?.artistUuid?.let { put(PropertyKey.artist_uuid, it) }
                    event.shippingDate?.productUuid?.let { put(PropertyKey.product_uuid, it) }
                }
            )
        }
    }

    /**
     * Logs a calendar-popup click with the shipping_date object type; artist_uuid is always
     * present, while the date and product uuid are added only when non-null.
     */
    fun logShippingDate(artistUuid: String, eventValue: String, shippingDate: String?, productUuid: String?) {
        logEvent(
            pageName = screenName,
            section = Section.popup_calendar,
            eventName = EventName.CLICK,
            eventValue = eventValue,
            objectType = ObjectType.shipping_date,
            stringProps = mutableMapOf<PropertyKey, String>().apply {
                put(PropertyKey.artist_uuid, artistUuid)
                shippingDate?.let { put(PropertyKey.shipping_date, it) }
                productUuid?.let { put(PropertyKey.product_uuid, it) }
            }
        )
    }

    /**
     * Logs the background checkout event with order totals, the serialized order products and the
     * applied coupons.
     */
    fun logCheckout(
        isCheckout: Boolean,
        cartOrderLogInfo: CartOrderLogInfo,
        coupons: ArrayList<String>,
        unmetProductCount: Int
    ) {
        val orderProductArray = cartOrderLogInfo.orderProducts
        // Serializes the product list to a JSON string with a Moshi adapter built on every call,
        // then parses it into a JSONArray. Any exception is logged and turns the result into null,
        // which drops order_products but still sends the event.
        val orderProducts = try {
            JSONArray(
                Moshi.Builder().build().adapter<List<CartOrderProductLogInfo>>(
                    Types.newParameterizedType(List::class.java, CartOrderProductLogInfo::class.java)
                ).toJson(orderProductArray)
            )
        } catch (e: Exception) {
            AppLog.logError(e)
            null
        }
        // Gift lists always count as gift checkout, and so does any call with isCheckout false. A
        // Direct list with isCheckout true therefore logs "checkout", and the same list with false
        // logs "gift_checkout".
        val isGift = cartListType == CartListType.Gift || !isCheckout
        val checkoutType = if (isGift) "gift_checkout" else "checkout"
        // product_count uses the size of the original list, so it is sent even when serialization
        // failed; coupons is always sent, and an empty list gives an empty array.
        logEvent(
            pageName = screenName,
            eventName = EventName.BG,
            eventValue = checkoutType,
            objectProps = mapOf(
                PropertyKey.order_total_price to cartOrderLogInfo.orderTotalPrice,
                PropertyKey.product_count to orderProductArray.size,
                PropertyKey.unmet_product_count to unmetProductCount
            ),
            numberProps = mutableMapOf<PropertyKey, Any>().apply {
                orderProducts?.let { put(PropertyKey.order_products, it) }
                put(PropertyKey.coupons, JSONArray(coupons))
            }
        )
    }

    /**
     * Builds but does not send a bought_together impression event. productCount must be non-null,
     * because the !! operator throws a NullPointerException otherwise.
     */
    fun buildBoughtTogetherImpression(productCount: Int?) = KinesisEvent.Builder().apply {
        pageName = screenName
        section = Section.bought_together
        eventName = EventName.IMPRESSION
        putNumber(PropertyKey.product_count, productCount!!)
    }.build()

    /**
     * Unlike ShowDeeplink, which uses top_banner, this logs to the bottom banner; a dismissal
     * passes a null deeplink, while a link tap passes the banner URL.
     */
    private fun logDplusJoinBanner(deeplinkUri: String?) {
        logEvent(
            pageName = screenName,
            section = Section.bottom_banner,
            eventName = EventName.CLICK,
            eventValue = "dplus_join_banner",
            stringProps = mapOf(
                PropertyKey.deeplink_uri to deeplinkUri
            )
        )
    }

    /**
     * box_type is the enum constant name, and action maps true to "on" and false to "off". Uuids
     * the caller omits stay null in the string map.
     */
    private fun logCheckBox(
        type: CheckBoxType,
        isChecked: Boolean,
        artistUuid: String? = null,
        productUuid: String? = null
    ) = logEvent(
        pageName = screenName,
        eventName = EventName.CLICK,
        eventValue = "checkbox",
        stringProps = mapOf(
            PropertyKey.box_type to type.name,
            PropertyKey.action to if (isChecked) "on" else "off",
            PropertyKey.artist_uuid to artistUuid,
            PropertyKey.product_uuid to productUuid
        )
    )

    /**
     * The constants are lowercase so that name can be sent to the log without conversion.
     */
    enum class CheckBoxType {
        all, artist, product
    }

    companion object {
        /**
         * Returns one JSON object per product in list order, starting from jsonObjectOf with the
         * one-based index and the "position" key, then adding uuid, ad type and log detail; the
         * third product gets position 3.
         */
        fun buildProductPositionLogs(productList: List<ProductsResponse>) = productList
            .mapIndexed { index, product ->
                jsonObjectOf((index + 1), "position").apply {
                    put("product_uuid", product.uuid)
                    put("ad_type", product.adType)
                    put("product_log_detail", product.logProperty)
                }
            }

        /**
         * Builds one object per artist in list order, with limit and unmet prices taken from the
         * item's options start and end values; an empty list gives an empty array.
         */
        fun toArtistPriceJson(artistPrices: ArrayList<ArtistItem>): JSONArray = JSONArray().apply {
            artistPrices.forEach {
                put(JSONObject().apply {
                    put("artist_uuid", it.thumbnailUrl)
                    put("limit_price", it.options.startValue)
                    put("unmet_price", it.options.endValue)
                })
            }
        }

        /**
         * Holds the same fields as buildProductPositionLogs, but the keys come from PropertyKey
         * names and the mapped list is cast to ArrayList; JvmStatic exposes it as a static method
         * to Java callers.
         */
        @JvmStatic
        fun buildProductJsonList(productList: List<ProductsResponse>): ArrayList<JSONObject> = productList.mapIndexed { index, product ->
            JSONObject().apply {
                put(PropertyKey.position.name, index + 1)
                put(PropertyKey.product_uuid.name, product.uuid)
                put(PropertyKey.ad_type.name, product.adType)
                put(PropertyKey.product_log_detail.name, product.logProperty)
            }
        } as ArrayList<JSONObject>
    }

    /**
     * Dagger assisted factory whose create arguments fill the three assisted constructor
     * parameters in the same order.
     */
    @AssistedFactory
    interface Factory {
        fun create(cartListType: CartListType, productUuid: String, owner: x_2): CartLogService
    }
}
