/*
 * Turns the cart, direct-order, personal-order and gift-order screens' lifecycle moments and user
 * actions into Kinesis analytics records sent through KinesisLogger. The page name on every record
 * comes from resolvePageName, which maps the constructor's cartListType, so one instance logs
 * under a single page for its whole life. Screen code sends CartEvent values into logEvent, which
 * picks a record shape per event type and fills string, number and object property maps from the
 * event. The mutable productStatus and isVipProduct fields are read at the moment a coupon event
 * is logged, so callers must set them before those events arrive. Impression loggers are bound to
 * the activity's lifecycle and built with impression event templates.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.log

import android.view.View
import com.google.android.gms.internal.ads.b_2
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.v2.presentation.cart.main.view.CartActivity
import eventlog.LogEvent
import org.json.JSONArray
import org.json.JSONObject
import cartevent.CartEvent
import cartevent.toJsonArray
import logformat.actionValue
import logformat.logValue
import java.util.Locale

/**
 * The service is tied to a CartActivity, whose lifecycle is handed to the base class and to both
 * impression loggers.
 */
class CartLogService(
    val cartListType: CartListType,
    val productUuid: String,
    lifecycleOwner: CartActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    var rootView: View? = null
    /**
     * Logged in lower case, so the default "ACTIVE" is sent as "active"; it is read only for
     * ApplyCoupon and CouponUser when b_2.r(cartListType) is true.
     */
    var productStatus: String = "ACTIVE"
    /**
     * Sent through logValue rather than as a raw Boolean, and only under the same b_2.r condition
     * as productStatus.
     */
    var isVipProduct: Boolean = false


    /**
     * Built only on first access, with a bought-together impression template whose product_count
     * is 0.
     */
    private val relatedProductImpressionLogger by lazy {
        ListImpressionLogger(lifecycleOwner.lifecycle, buildBoughtTogetherImpression(0))
    }

    /**
     * Both flags return true for every instance, regardless of cartListType.
     */
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * A VIEW record carries product_uuid only when the constructor's productUuid is non-empty;
     * otherwise the property map is sent empty.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = resolvePageName(),
            eventName = EventName.VIEW,
            stringProps = mutableMapOf<PropertyKey, Any>().apply {
                if (productUuid.isNotEmpty()) put(PropertyKey.product_uuid, productUuid)
            },
        )
    }

    /**
     * Same payload as logOnCreate but with the RESUME event name, so a create followed by a resume
     * yields two records with identical properties.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = resolvePageName(),
            eventName = EventName.RESUME,
            stringProps = mutableMapOf<PropertyKey, Any>().apply {
                if (productUuid.isNotEmpty()) put(PropertyKey.product_uuid, productUuid)
            },
        )
    }

    /**
     * Property initializers run in declaration order during construction, so resolvePageName is
     * evaluated here once; it relies only on cartListType, which is already set.
     */
    private val impressionLogger: ListImpressionLogger = ListImpressionLogger(
        lifecycleOwner.lifecycle,
        KinesisEvent.Builder().apply {
            setPage(resolvePageName())
            setEvent(EventName.IMPRESSION)
        }.build(),
        isVertical = true,
    )

    init {
        b_2.r(cartListType)
    }

    /**
     * The enum's lower-case name becomes box_type, and checked is converted through actionValue
     * rather than sent as a Boolean.
     */
    fun logCheckBox(checkBoxType: CheckBoxType, checked: Boolean) {
        KinesisLogger.log(
            pageName = resolvePageName(),
            eventName = EventName.CLICK,
            objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.checkbox.name,
            stringProps = mapOf(
                PropertyKey.box_type to checkBoxType.name,
                PropertyKey.action to checked.actionValue,
            ),
        )
    }

    /**
     * Any LogEvent not matched below falls into the else branch and produces no record.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is CartEvent.ProductCheckBox -> logCheckBox(CheckBoxType.product, event.cartProductEntity.checked.not())

            is CartEvent.ArtistCheckBox -> logCheckBox(CheckBoxType.artist, event.cartArtistEntity.checked.not())

            is CartEvent.AllCheckBox -> logCheckBox(CheckBoxType.all, event.checked)


            is CartEvent.ProductClick -> {
                // Position is zero-based in the event and one-based in the log, so the first row
                // (position 0) is sent as 1; status is lower-cased with Locale.ROOT so the result
                // does not vary with the device locale.
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.productUuid,
                    stringProps = mapOf(
                        PropertyKey.product_status to event.productStatus.lowercase(Locale.ROOT),
                        PropertyKey.is_vip_product to event.isVipProduct.logValue,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.position + 1,
                    ),
                )
            }


            is CartEvent.ArtistHome -> {
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid
                    ),
                )
            }


            is CartEvent.ApplyCoupon -> {
                // Unlike ProductClick, product status and VIP flag come from this service's fields
                // rather than from the event.
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.apply_coupon.name,
                    stringProps = mutableMapOf<PropertyKey, Any>().apply {
                        put(PropertyKey.artist_uuid, event.artistUuid)

                        // product_uuid is the constructor's value and is added only when
                        // b_2.q(cartListType) is false.
                        if (!b_2.q(cartListType)) put(PropertyKey.product_uuid, productUuid)

                        if (b_2.r(cartListType)) {
                            put(PropertyKey.product_status, productStatus.lowercase())
                            put(PropertyKey.is_vip_product, isVipProduct.logValue)
                        }

                    },
                    numberProps = mapOf(
                        PropertyKey.coupon_count to event.couponCount,
                        PropertyKey.valid_coupon_count to event.validCouponCount,
                    )
                )
            }

            is CartEvent.CouponUser -> {
                // The coupon count is the number of codes on the event, while valid_coupon_count
                // comes from realCouponCount, so the two can differ.
                val count = event.couponCodes.size
                // When couponUserId is empty, the event is dropped and nothing is logged.
                if (event.couponUserId.isNotEmpty()) {
                    KinesisLogger.log(
                        pageName = resolvePageName(),
                        eventName = EventName.CLICK,
                        objectType = ObjectType.coupon_user_id,
                        objectName = event.couponUserId,
                        stringProps = mutableMapOf<PropertyKey, Any>().apply {
                            put(PropertyKey.artist_uuid, event.productUuid)

                            if (!b_2.q(cartListType)) put(PropertyKey.product_uuid, productUuid)

                            if (b_2.r(cartListType)) {
                                put(PropertyKey.product_status, productStatus.lowercase())
                                put(PropertyKey.is_vip_product, isVipProduct.logValue)
                            }

                        },
                        numberProps = mapOf(
                            PropertyKey.coupon_count to count,
                            PropertyKey.valid_coupon_count to event.realCouponCount,
                        )
                    )
                }
            }

            is CartEvent.Checkout -> {

                // If toJsonArray returns null, the order_products key is left out below instead of
                // being sent as null.
                val productsJsonArray =  toJsonArray(event.order.products)

                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = if (cartListType == CartListType.Gift) {
                        kr.zalnobex.me.idus.common.log.kinesis.model.Object.gift_checkout
                    } else {
                        kr.zalnobex.me.idus.common.log.kinesis.model.Object.checkout
                    }.name,
                    stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                        productsJsonArray?.let {
                            put(PropertyKey.order_products, it)
                        }

                        // Coupons are always present, as an empty JSON array when there are no
                        // codes.
                        put(PropertyKey.coupons, JSONArray(event.couponCodes))
                    },
                    numberProps = mapOf(
                        PropertyKey.order_total_price to event.order.totalPrice,
                        PropertyKey.product_count to event.order.products.size
                    )
                )
            }

            is CartEvent.GiftCheckout -> {

                // Same payload as Checkout, but the object name is fixed to gift_checkout whatever
                // the list type.
                val productsJsonArray = toJsonArray(event.order.products)

                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.gift_checkout.name,
                    stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                        productsJsonArray?.let {
                            put(PropertyKey.order_products, it)
                        }

                        put(PropertyKey.coupons, JSONArray(event.couponCodes))
                    },
                    numberProps = mapOf(
                        PropertyKey.order_total_price to event.order.totalPrice,
                        PropertyKey.product_count to event.order.products.size
                    ),
                )

            }


            is CartEvent.SeeTotalPrice -> {
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_total_price.name,
                )
            }

            is CartEvent.ArtistBundle.Upsell -> {
                // Upsell and FreeShipping share the artist_product_bundle object and are told
                // apart only by logLabel.
                KinesisLogger.log(
                    logLabel = LogLabel.upsell,
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.artist_product_bundle.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to event.artistUuid),
                )
            }

            is CartEvent.ArtistBundle.FreeShipping -> {
                KinesisLogger.log(
                    logLabel = LogLabel.free_shipping_upsell,
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.artist_product_bundle.name,
                    stringProps = mapOf(PropertyKey.artist_uuid to event.artistUuid),
                    numberProps = mutableMapOf<PropertyKey, Any>().apply {
                        // A threshold such as 30000.0 is sent as 30000 after toInt truncation;
                        // with no threshold the number map is empty.
                        event.artistFreeShippingThreshold?.let { put(PropertyKey.free_shipping_price, it.toInt()) }
                    }
                )
            }


            is CartEvent.SeeProduct -> {
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_product.name,
                )
            }

            is CartEvent.BoughtTogetherProduct -> {
                // adType is read once and reused, both for the one-element JSON array sent as
                // string properties and for the ad_type object property.
                val productUUIDs = event.product.uuid
                val adType = event.product.adType
                val adTypeArray = adType?.let {
                    JSONArray().apply {
                        put(JSONObject().apply {
                            put(PropertyKey.ad_type.name, adType)
                        })
                    }
                }
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    section = Section.bought_together,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = productUUIDs,
                    stringProps = adTypeArray,
                    numberProps = mapOf(
                        PropertyKey.product_count to event.relatedProductCount,
                        PropertyKey.position to event.position + 1
                    ),
                    objectProps = mutableMapOf<PropertyKey, Any>().apply {
                        // Each object property is added only when its source is non-null, so a
                        // product with no artistId, adType or logProperty sends an empty object
                        // map.
                        event.product.artistId?.let { put(PropertyKey.artist_id, it) }
                        adType?.let { put(PropertyKey.ad_type, it) }
                        event.product.logProperty?.let { put(PropertyKey.product_log_detail, it) }
                    }
                )
            }

            is CartEvent.BoughtTogetherSeeAll -> {
                // A see-all tap inside the subsection is labelled scroll_end, and any other is
                // labelled bottom; product_count is the size of the event's product list.
                KinesisLogger.log(
                    logLabel = if (event.isSubsection) LogLabel.scroll_end else LogLabel.bottom,
                    pageName = resolvePageName(),
                    section = Section.bought_together,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_all.name,
                    stringProps = mapOf(PropertyKey.product_count to event.products.size),
                )
            }

            is CartEvent.SeeVipClub -> {
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_vip_club.name,
                    stringProps = mutableMapOf<PropertyKey, Any>().apply {
                        // delivery_fee is sent as 0 only when b_2.r(cartListType) is true;
                        // otherwise the property map is empty.
                        if (b_2.r(cartListType)) {
                            put(PropertyKey.delivery_fee, 0L)
                        }
                    }
                )
            }

            is CartEvent.VipClubBanner -> {
                // All three properties come from the event, not from this service's fields, with
                // status lower-cased as in ProductClick.
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.vip_club_banner.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to event.productUuid,
                        PropertyKey.product_status to event.productStatus.lowercase(Locale.ROOT),
                        PropertyKey.is_vip_product to event.isVipProduct.logValue ,
                    ),
                )
            }

            is CartEvent.InactiveRecommendSeeAll -> {
                // Base product status is passed through as given, without the lower-casing used
                // for product_status elsewhere.
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    section = Section.inactive_recommend,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_all.name,
                    stringProps = mapOf(
                        PropertyKey.base_product_uuid to event.productUuid,
                        PropertyKey.base_product_status to event.productStatus,
                    ),
                )
            }

            is CartEvent.InactiveRecommendProduct -> {
                // The clicked item's uuid is the object name, and the base product's uuid and
                // status go in string properties; position is shifted to one-based.
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    section = Section.inactive_recommend,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.recommendedProductUuid,
                    stringProps = mapOf(
                        PropertyKey.base_product_uuid to event.baseProductUuid,
                        PropertyKey.base_product_status to event.baseProductStatus,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to (event.position + 1)
                    ),
                )
            }


            is CartEvent.FavoriteProduct -> {
                // Position is shifted to one-based here as well, so index 2 is logged as 3.
                KinesisLogger.log(
                    pageName = resolvePageName(),
                    section = Section.favorite_list,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.productUuid,
                    stringProps = mapOf(
                        PropertyKey.position to (event.position + 1)
                    ),
                )
            }

            else -> Unit
        }
    }

    /**
     * A null count becomes 0, so the lazy related-product logger and a call with null both build a
     * template with product_count 0.
     */
    fun buildBoughtTogetherImpression(relatedProductCount: Int?): KinesisEvent = KinesisEvent.Builder().run {
        setPage(resolvePageName())
        setSection(Section.bought_together)
        setEvent(EventName.IMPRESSION)
        setProperty(PropertyKey.product_count, relatedProductCount ?: 0)
        build()
    }

    /**
     * Direct, Private and Gift each get their own page; every other list type shares the cart
     * page.
     */
    fun resolvePageName() = when (cartListType) {
        CartListType.Direct -> PageName.direct_order
        CartListType.Private -> PageName.personal_order
        CartListType.Gift -> PageName.gift_order
        else -> PageName.cart
    }

    companion object {
        /**
         * Positions are one-based by list order, so three products get 1, 2 and 3; org.json drops
         * a key whose put value is null, so products without adType or logProperty have no such
         * key.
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
     * Constant names are lower case because logCheckBox sends name directly as the box_type value.
     */
    enum class CheckBoxType {
        all, artist, product
    }

    sealed interface CartLogEvent

}
