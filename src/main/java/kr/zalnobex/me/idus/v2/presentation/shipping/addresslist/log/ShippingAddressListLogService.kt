/*
 * Sends Kinesis log events for the shipping address list screen, tied to a lifecycle owner through
 * the base log service. The lifecycle hooks log VIEW on create and RESUME on resume, while
 * logEvent turns screen events into either a click log or an address-change log. Every event
 * carries the checkout id, checkout route and address route from the route model, and
 * buildProperties builds them fresh for each call.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.log

import app.address3.ShippingAddressRouteModel
import addresslistevent.ShippingAddressListLogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object as KinesisObject
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import app.util3.toYesNo

/**
 * preSelectedAddressId is the address already chosen when the screen opened, and selecting it
 * again is not logged.
 */
class ShippingAddressListLogService(
    lifecycleOwner: LifecycleOwner,
    val preSelectedAddressId: String?,
    private val route: ShippingAddressRouteModel
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun logEvent(event: LogEvent) {
        when (event) {
            is ShippingAddressListLogEvent.AddressSelected ->
                with(event.addressData) { logAddressChange(addressId, isDefaultAddress) }

            is ShippingAddressListLogEvent.AddAddressClicked -> KinesisLogger.logEvent(
                pageName = PageName.shipping_address_list,
                eventName = EventName.CLICK,
                objectName = KinesisObject.address_add.name,
                stringProps = buildProperties()
            )
        }
    }

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Returns a new mutable map on each call, so callers such as logAddressChange can add keys
     * without affecting the properties of other events.
     */
    fun buildProperties(): MutableMap<PropertyKey, Any?> {
        return mutableMapOf(
            PropertyKey.checkout_id to route.checkoutId,
            PropertyKey.checkout_route to route.checkoutRoute,
            PropertyKey.shipping_address_list_route to route.addressRoute.name
        )
    }

    override fun logOnCreate() {
        KinesisLogger.logEvent(
            pageName = PageName.shipping_address_list,
            eventName = EventName.VIEW,
            stringProps = buildProperties()
        )
    }

    override fun logOnResume() {
        KinesisLogger.logEvent(
            pageName = PageName.shipping_address_list,
            eventName = EventName.RESUME,
            stringProps = buildProperties()
        )
    }

    fun logAddressChange(addressId: String, isDefault: Boolean) {
        // Only a change away from the pre-selected address is logged: if addr-1 was pre-selected,
        // choosing addr-1 logs nothing and choosing addr-2 logs a BG event.
        if (preSelectedAddressId == addressId) return

        KinesisLogger.logEvent(
            pageName = PageName.shipping_address_list,
            eventName = EventName.BG,
            objectName = KinesisObject.address_change.name,
            stringProps = buildProperties().apply {
                put(PropertyKey.address_id, addressId)
                // The default flag is sent as the result of toYesNo rather than as a raw Boolean.
                put(PropertyKey.is_default_address, isDefault.toYesNo())
            }
        )
    }

    interface Factory
}
