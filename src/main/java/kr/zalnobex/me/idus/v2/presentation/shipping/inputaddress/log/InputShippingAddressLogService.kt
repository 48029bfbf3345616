/*
 * Sends Kinesis logs for the screen that adds or edits a shipping address. When an existing
 * AddressData is given, events use the edit page and object names; when it is null, they use the
 * add names. Create and resume logging are switched on, and each of these logs, like the
 * saved-address log, carries the checkout id, checkout route and address-list route taken from the
 * route model. The lifecycle owner is handed to the base service, which calls logOnCreate and
 * logOnResume.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.log

import entity.LogEvent
import app.util3.toYesNo
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import app.address3.AddressData
import app.address3.ShippingAddressRouteModel

class InputShippingAddressLogService(
    lifecycleOwner: LifecycleOwner,
    private val address: AddressData?,
    private val route: ShippingAddressRouteModel
) : AbsLifeCycleAwareLogService(
    lifecycleOwner
) {

    override fun logEvent(entity: LogEvent) {
    }

    override fun isCreateLogEnabled(): Boolean = true

    /**
     * The getter builds a new map on every access, so the address fields that each log call adds
     * with apply never carry over into the next event.
     */
    private val commonProperties: LinkedHashMap<PropertyKey, Any?>
        get() = linkedMapOf(
            PropertyKey.checkout_id to route.checkoutId,
            PropertyKey.checkout_route to route.checkoutRoute,
            PropertyKey.shipping_address_list_route to route.addressRoute.name
        )

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * When editing, the log carries the address id and its default flag as yes/no; when adding,
     * both values are null.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = if (address != null) PageName.shipping_address_edit else PageName.shipping_address_add,
            eventName = EventName.VIEW,
            stringProps = commonProperties.apply {
                this[PropertyKey.address_id] = address?.addressId
                this[PropertyKey.is_default_address] =
                    address?.run {
                        this.isDefaultAddress.toYesNo()
                    }
            }
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = if (address != null) PageName.shipping_address_edit else PageName.shipping_address_add,
            eventName = EventName.RESUME,
            stringProps = commonProperties.apply {
                this[PropertyKey.address_id] = address?.addressId
                this[PropertyKey.is_default_address] =
                    address?.run {
                        this.isDefaultAddress.toYesNo()
                    }
            }
        )
    }

    /**
     * Logs a background save event with the id and default flag the caller passes in, not the ones
     * from the constructor's address. For example, a new address saved as default logs the add
     * object with is_default_address set from true.
     */
    fun logAddressSaved(addressId: String, isDefault: Boolean) {
        KinesisLogger.log(
            pageName = if (address != null) PageName.shipping_address_edit else PageName.shipping_address_add,
            eventName = EventName.BG,
            objectName = if (address != null) Object.address_edit.name else Object.address_add.name,
            stringProps = commonProperties.apply {
                this[PropertyKey.address_id] = addressId
                this[PropertyKey.is_default_address] = isDefault.toYesNo()
            }
        )
    }

    interface InputShippingAddressLogMarker
}
