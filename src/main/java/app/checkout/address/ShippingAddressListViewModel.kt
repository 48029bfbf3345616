/*
 * Records analytics for the shipping address list screen. Lifecycle callbacks log a VIEW event on
 * create and a RESUME event on resume. onEvent turns UI events into logs: a Start action logs a
 * click on address_add, while a Cancel carrying a reason or a Loaded event carrying AddressData
 * goes through trackAddressChange. Every event carries the checkout id, checkout route and list
 * route name that buildCommonProperties reads from the route model.
 */
package app.checkout.address

import androidx.lifecycle.x_2
import analytics.logEvent
import app.action.ActionEvent
import app.address3.AddressData
import app.address3.ShippingAddressRouteModel
import app.result5.UiEvent
import app.logging2.BaseLogObserver
import app.util3.toYesNo
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class ShippingAddressListViewModel(
    lifecycleOwner: x_2,
    private val selectedAddressId: String?,
    private val isDefaultAddress: Boolean,
    private val route: ShippingAddressRouteModel
) : BaseLogObserver(lifecycleOwner) {

    interface Factory {
        fun create(
            lifecycleOwner: x_2,
            selectedAddressId: String?,
            isDefaultAddress: Boolean,
            route: ShippingAddressRouteModel
        ): ShippingAddressListViewModel
    }

    /**
     * Both flags are fixed at true, so canRefresh and canEdit always return true.
     */
    private val isEditable: Boolean = true
    private val isRefreshable: Boolean = true

    fun canRefresh(): Boolean = isRefreshable
    fun canEdit(): Boolean = isEditable

    override fun onCreateWork() {
        logEvent(
            eventName = EventName.VIEW,
            pageName = PageName.shipping_address_list,
            stringProps = buildCommonProperties()
        )
    }

    override fun onResumeWork() {
        logEvent(
            eventName = EventName.RESUME,
            pageName = PageName.shipping_address_list,
            stringProps = buildCommonProperties()
        )
    }

    override fun onEvent(event: UiEvent) {
        if (event is ActionEvent.Start) {
            logEvent(
                pageName = PageName.shipping_address_list,
                eventName = EventName.CLICK,
                objectName = "address_add",
                stringProps = buildCommonProperties()
            )
        } else if (event is ActionEvent.Cancel) {
            // This checks the constructor's isDefaultAddress, not the reason's, so a Cancel logs
            // nothing when the screen was opened for the default address.
            if (!isDefaultAddress) {
                // inside run, addressId and isDefaultAddress are the event's address values
                event.reason?.run { trackAddressChange(addressId, isDefaultAddress) }
            }
        } else if (event is ActionEvent.Loaded) {
            when (val data = event.data) {
                is AddressData -> {
                    trackAddressChange(data.addressId, data.isDefaultAddress)
                }
            }
        }
    }

    fun trackAddressChange(addressId: String, isDefault: Boolean) {
        // Only a switch to a different address is logged. With selectedAddressId "A", an id of "A"
        // logs nothing and "B" logs. A null selectedAddressId never equals a String, so any id
        // logs.
        if (selectedAddressId != addressId) {
            logEvent(
                pageName = PageName.shipping_address_list,
                eventName = EventName.BG,
                objectName = "address_change",
                stringProps = buildCommonProperties().apply {
                    put(PropertyKey.address_id, addressId)
                    put(PropertyKey.is_default_address, isDefault.toYesNo())
                }
            )
        }
    }

    /**
     * linkedMapOf builds a new map on each call, so trackAddressChange can add its two keys
     * without touching other events, and the keys keep this insertion order.
     */
    fun buildCommonProperties(): LinkedHashMap<PropertyKey, Any?> = linkedMapOf(
        PropertyKey.checkout_id to route.checkoutId,
        PropertyKey.checkout_route to route.checkoutRoute,
        PropertyKey.shipping_address_list_route to route.addressRoute.name
    )
}
