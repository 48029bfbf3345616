/*
 * Logs analytics events for the shipping address add and edit page. It picks the add page when no
 * address was passed and the edit page otherwise. onCreateWork logs VIEW and onResumeWork logs
 * RESUME, both with the passed address's id and default flag. sendDefaultAddressEvent logs a BG
 * event with values the caller gives. Every event starts from buildBaseProperties, which carries
 * the checkout id, the checkout route and the address list route from the route model. UI events
 * that reach onEvent are dropped.
 */
package shipping.address

import analytics.logEvent
import androidx.lifecycle.x_2
import app.address3.AddressData
import app.address3.ShippingAddressRouteModel
import app.logging2.BaseLogObserver
import app.util3.toYesNo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import uievent.UiEvent

class AddressPageTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted val shippingAddress: AddressData?, // null일 경우 '배송지 추가'
    @Assisted val route: ShippingAddressRouteModel
) : BaseLogObserver(owner) {

    @AssistedFactory
    interface AddressPageTrackerFactory {

        fun create(owner: x_2, shippingAddress: AddressData?, route: ShippingAddressRouteModel): AddressPageTracker
    }

    override fun isResumeTracked(): Boolean = true
    override fun isViewTracked(): Boolean = true

    override fun onEvent(event: UiEvent) {
    }

    override fun onResumeWork() {
        // A null address selects the add page and any address selects the edit page; each logging
        // method repeats the same choice.
        val pageName = when(shippingAddress) {
            null -> PageName.shipping_address_add
            else -> PageName.shipping_address_edit
        }

        logEvent(
            pageName = pageName,
            eventName = EventName.RESUME,
            stringProps = buildBaseProperties().apply {
                // When adding, both properties are put with null values, because there is no
                // address.
                put(PropertyKey.address_id, shippingAddress?.addressId)
                put(PropertyKey.is_default_address, shippingAddress?.isDefaultAddress?.toYesNo())
            }
        )
    }

    override fun onCreateWork() {
        val pageName = when(shippingAddress) {
            null -> PageName.shipping_address_add
            else -> PageName.shipping_address_edit
        }

        logEvent(
            pageName = pageName,
            eventName = EventName.VIEW,
            stringProps = buildBaseProperties().apply {
                put(PropertyKey.address_id, shippingAddress?.addressId)
                put(PropertyKey.is_default_address, shippingAddress?.isDefaultAddress?.toYesNo())
            }
        )
    }

    /**
     * Builds a new map on each call, so the properties one caller adds never reach another event;
     * the LinkedHashMap keeps the three route keys first.
     */
    private fun buildBaseProperties(): LinkedHashMap<PropertyKey, String?> {
        return linkedMapOf(
            PropertyKey.checkout_id to route.checkoutId,
            PropertyKey.checkout_route to route.checkoutRoute,
            PropertyKey.shipping_address_list_route to route.addressRoute.name
        )
    }

    fun sendDefaultAddressEvent(addressId: String, isDefaultAddress: Boolean) {
        val pageName = when(shippingAddress) {
            null -> PageName.shipping_address_add
            else -> PageName.shipping_address_edit
        }

        // Unlike the lifecycle events, the id and default flag come from the arguments, not from
        // the assisted address. objectName follows the same add or edit choice as the page.
        logEvent(
            pageName = pageName,
            eventName = EventName.BG,
            objectName = if (shippingAddress == null) "address_add" else "address_edit",
            stringProps = buildBaseProperties().apply {
                put(PropertyKey.address_id, addressId)
                put(PropertyKey.is_default_address, isDefaultAddress.toYesNo())
            }
        )
    }
}
