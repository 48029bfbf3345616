/*
 * Sends Kinesis analytics for the artist product bundle page: a VIEW event from logOnCreate, a
 * RESUME event from logOnResume, CLICK events for product and favorite taps, and list impressions
 * through an impression logger. Each of these carries the constructor's artist uuid and upsell
 * type, and adds the free shipping price only when it is not null. logOnCreate, logOnResume, their
 * enable flags and logEvent override members of AbsLifeCycleAwareLogService, which also receives
 * the LifecycleOwner. toProductLogJson builds per-product JSON with one-based positions for
 * callers.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.upsell.log

import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import logging.LogEvent
import org.json.JSONObject
import session.UserSession
import favorite.FavoriteEvents

class UpSellLogService(
    private val artistUuid: String,
    private val freeShippingPrice: Int?,
    private val upsellType: String?,
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface LogMarker

    /**
     * Built once at construction from a fixed base event with the same page and properties, and
     * given the owner's lifecycle.
     */
    val impressionLogger = ListImpressionLogger(
        lifecycle = lifecycleOwner.lifecycle,
        event = KinesisEvent.Builder()
            .page(PageName.artist_product_bundle)
            .event(EventName.IMPRESSION)
            .property(PropertyKey.artist_uuid, artistUuid)
            .apply {
                // Skipped when the price is null, so the property is absent rather than null.
                freeShippingPrice?.let {
                    property(PropertyKey.free_shipping_price, it)
                }
            }
            .property(PropertyKey.upsell_type, upsellType)
            .build()
    )

    /**
     * free_shipping_price goes into numberProps only when known, so the key is absent rather than
     * null.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.artist_product_bundle,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.upsell_type to upsellType
            ),
            numberProps = mutableMapOf<PropertyKey, Any?>().apply {
                freeShippingPrice?.let {
                    put(PropertyKey.free_shipping_price, it)
                }
            }
        )
    }

    /**
     * Returns the fixed flag below, which is true.
     */
    override fun isCreateLogEnabled() = impressionTracked
    private val impressionTracked = true
    /**
     * Sends the same properties as logOnCreate, but as a RESUME event.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.artist_product_bundle,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.upsell_type to upsellType
            ),
            numberProps = mutableMapOf<PropertyKey, Any?>().apply {
                freeShippingPrice?.let {
                    put(PropertyKey.free_shipping_price, it)
                }
            }
        )
    }

    override fun isResumeLogEnabled() = resumeTracked
    private val resumeTracked = true

    /**
     * Only product clicks and favorite clicks are logged; any other LogEvent is ignored.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is FavoriteEvents.ProductClick -> {
                // Sent as the object name, with object type product_uuid.
                val productUuid = event.target.product.uuid
                KinesisLogger.log(
                    pageName = PageName.artist_product_bundle,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = productUuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.upsell_type to upsellType,
                        PropertyKey.product_log_detail to event.target.product.logProperty
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any?>().apply {
                        // The target's position is zero-based and is logged one-based, so position
                        // 0 is sent as 1.
                        put(PropertyKey.position, event.target.position + 1)
                        freeShippingPrice?.let {
                            put(PropertyKey.free_shipping_price, it)
                        }
                    },
                )
            }
            is FavoriteEvents.FavoriteClick -> {
                val userInfo: UserInfo? = UserSession.getInstance().userInfo
                val userUuid = userInfo?.uuid
                // No action is logged without a user id or for the shared placeholder id
                val isAnonymous = try {
                    // A null or empty uuid counts as anonymous; otherwise only a match with the
                    // fixed uuid does.
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    // Any exception during the check also counts as anonymous, which gives a null
                    // action.
                    true
                }
                // Signed-in users log on when isFavorite is false and off when it is true;
                // anonymous users log a null action but the event is still sent.
                val action = if (!isAnonymous) (if (!event.target.isFavorite.get()) ActiveType.on else ActiveType.off).name else null

                KinesisLogger.log(
                    pageName = PageName.artist_product_bundle,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to event.target.product.uuid,
                        PropertyKey.upsell_type to upsellType,
                        PropertyKey.product_log_detail to event.target.product.logProperty
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any?>().apply {
                        // Same one-based conversion as the product click.
                        put(PropertyKey.position, event.target.position + 1)
                        freeShippingPrice?.let {
                            put(PropertyKey.free_shipping_price, it)
                        }
                    },
                )
            }
            else -> {
            }
        }
    }

    /**
     * Builds one JSONObject per product, keyed by the PropertyKey names; an empty list gives an
     * empty ArrayList.
     */
    fun toProductLogJson(startPosition: Int, products: List<ProductsResponse>) =
        ArrayList(products.mapIndexed { index, productsResponse ->
            JSONObject().apply {
                // startPosition offsets the index and one is added, so startPosition 10 with index
                // 2 gives position 13.
                put(PropertyKey.position.name, index + startPosition + 1)
                put(PropertyKey.product_uuid.name, productsResponse.uuid)
                put(PropertyKey.product_log_detail.name, productsResponse.logProperty)
            }
        })
}
