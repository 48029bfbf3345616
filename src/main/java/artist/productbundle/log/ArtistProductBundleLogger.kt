/*
 * Sends analytics events for the artist product bundle page and tags each one with the artist
 * uuid, the upsell type and, when present, the free-shipping price. The tracker field is built
 * from an impression event template bound to the owner's lifecycle. The lifecycle hooks log VIEW
 * on create and RESUME on resume through logEvent. onEvent turns product-detail clicks and
 * favorite taps into CLICK events with a one-based position. Instances come from the assisted
 * Factory, which takes the page values plus the LifecycleOwner passed on to BaseLogObserver.
 */
package artist.productbundle.log

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import event.UiEvent
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.json.JSONObject
import session.UserSession

class ArtistProductBundleLogger @AssistedInject constructor(
    @Assisted private val artistUuid: String,
    @Assisted private val freeShippingPrice: Int?,
    @Assisted private val upsellType: String?,
    @Assisted owner: LifecycleOwner,
) : BaseLogObserver(owner) {

    /**
     * Both flags are fixed at true, so isExposureEnabled and isClickEnabled always report enabled.
     */
    private val impressionTracked: Boolean = true
    private val clickTracked: Boolean = true

    /**
     * The impression template carries the same page-wide properties as the other events, and the
     * tracker is created with bypassFirstResumeEvent set to true.
     */
    val tracker =
        RecyclerImpressionTracker(
            owner.lifecycle,
            KinesisEvent.Builder()
                .setPageName(PageName.artist_product_bundle)
                .setEventName(EventName.IMPRESSION)
                .putString(PropertyKey.artist_uuid, artistUuid)
                .apply {
                    // free_shipping_price is added only when the price is non-null, while
                    // upsell_type is put even when it is null; the other events build their maps
                    // the same way.
                    freeShippingPrice?.let { freeShippingPrice ->
                        putNumber(
                            PropertyKey.free_shipping_price,
                            freeShippingPrice
                        )
                    }
                }
                .putString(PropertyKey.upsell_type, upsellType)
                .build(),
            bypassFirstResumeEvent = true
        )


    /**
     * This sends the same properties as the VIEW event in onCreateWork and differs only in the
     * RESUME event name.
     */
    override fun onResumeWork() = logEvent(
        pageName = PageName.artist_product_bundle,
        eventName = EventName.RESUME,
        stringProps = mapOf(
            PropertyKey.artist_uuid to artistUuid,
            PropertyKey.upsell_type to upsellType
        ),
        numberProps = mutableMapOf<PropertyKey, Any>().apply {
            freeShippingPrice?.let { freeShippingPrice ->
                put(
                    PropertyKey.free_shipping_price,
                    freeShippingPrice
                )
            }
        }
    )

    override fun onCreateWork() = logEvent(
        pageName = PageName.artist_product_bundle,
        eventName = EventName.VIEW,
        stringProps = mapOf(
            PropertyKey.artist_uuid to artistUuid,
            PropertyKey.upsell_type to upsellType
        ),
        numberProps = mutableMapOf<PropertyKey, Any>().apply {
            freeShippingPrice?.let { freeShippingPrice ->
                put(
                    PropertyKey.free_shipping_price,
                    freeShippingPrice
                )
            }
        }
    )

    /**
     * Any UiEvent other than the two handled types is ignored and nothing is logged.
     */
    override fun onEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is ProductEvent.ShowDetails -> {
                val item = uiEvent.item
                logEvent(
                    pageName = PageName.artist_product_bundle,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = item.productResponse.uuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.upsell_type to upsellType,
                        PropertyKey.product_log_detail to item.productResponse.logProperty
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any>().apply {
                        // Item positions are zero-based, so the logged value adds one: the first
                        // item, at position 0, is logged as 1.
                        put(
                            PropertyKey.position,
                            item.position + 1
                        )
                        freeShippingPrice?.let { freeShippingPrice ->
                            put(
                                PropertyKey.free_shipping_price,
                                freeShippingPrice
                            )
                        }
                    }
                )
            }

            is ProductEvent.ItemSelected -> {
                val userInfo: UserInfo? = UserSession.getInstance().getUserInfo()
                val userUuid = userInfo?.uuid
                // no action is logged without a user uuid or for this fixed account uuid
                val noAction = try {
                    userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } catch (e: Exception) {
                    // An exception thrown by the check also counts as no action.
                    true
                }
                val action = if (!noAction) {
                    if (!uiEvent.item.isSelectedObservable.get()) "on" else "off"
                } else {
                    null
                }

                // When noAction holds, action is null, but the CLICK event is still sent with the
                // product, position and page properties.
                logEvent(
                    pageName = PageName.artist_product_bundle,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to uiEvent.item.productResponse.uuid,
                        PropertyKey.upsell_type to upsellType,
                        PropertyKey.product_log_detail to uiEvent.item.productResponse.logProperty
                    ),
                    numberProps = mutableMapOf<PropertyKey, Any>().apply {
                        put(PropertyKey.position, uiEvent.item.position + 1)
                        freeShippingPrice?.let { freeShippingPrice ->
                            put(
                                PropertyKey.free_shipping_price,
                                freeShippingPrice
                            )
                        }
                    }
                )
            }
        }
    }

    override val isExposureEnabled: Boolean get() = impressionTracked

    override val isClickEnabled: Boolean get() = clickTracked

    @AssistedFactory
    interface Factory {
        fun create(
            artistUuid: String,
            freeShippingPrice: Int?,
            upsellType: String?,
            owner: LifecycleOwner,
        ): ArtistProductBundleLogger
    }

    companion object {
        /**
         * Builds one JSON object per product for list logging, numbering positions from offset
         * plus one. With offset 20, the first item gets position 21 and the third gets 23. The
         * list is presized to the source size.
         */
        fun List<ProductsResponse>.toProductLogJson(offset: Int): ArrayList<JSONObject> =
            mapIndexedTo(ArrayList(size)) { index, item ->
                JSONObject().apply {
                    put("position", offset + index + 1)
                    put("product_uuid", item.uuid)
                    put("product_log_detail", item.logProperty)
                }
            }
    }
}
