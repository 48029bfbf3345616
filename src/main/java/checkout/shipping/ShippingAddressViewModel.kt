/*
 * Holds the shipping address row of the checkout delivery info. updateShippingAddress may post a
 * message, always posts a remote-address flag through the event notifier, and then turns the
 * address into the summary that addressItem exposes. The row's view type and itemId both come from
 * the checkout view type that CallbackHub gives this object, and a tap posts ShowAddressList.
 */
package checkout.shipping

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import addressconvert.toAddressData
import addressmapper.AddressMapper
import app.address3.AddressSummary
import app.checkout.order.CouponAction
import app.util3.toBooleanOrFalse
import app.bridge.CallbackHub
import deliveryinfo.DeliveryInfoItem
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

class ShippingAddressViewModel(
    private val stringProvider: CheckoutStringProvider,
    private val eventNotifier: BaseEventViewModel
) : DeliveryInfoItem {
    override val itemId: String
    val addressItem = ObservableField<AddressSummary>()
    val isEnabled = ObservableBoolean(true)
    val isChanged = ObservableBoolean(false)

    override val viewType: Int
        get() = CallbackHub.checkoutViewType(this).ordinal

    init {
        // itemId is fixed once at construction, while viewType is looked up again on every read.
        itemId = CallbackHub.checkoutViewType(this).name
    }

    fun updateShippingAddress(item: ShippingAddress?, showMessage: Boolean) {
        if (showMessage) {
            if (item?.isRemote.toBooleanOrFalse()) {
                eventNotifier.postAction(CouponAction.MessageAction(stringProvider.messageFor(CheckoutStringProvider.Code.ADD_FEE_REMOTE_ADDRESS)))
            } else {
                eventNotifier.postAction(CouponAction.MessageAction(stringProvider.messageFor(CheckoutStringProvider.Code.CHANGED_SHIPPING_ADDRESS)))
            }
        }
        // The flag is posted even when showMessage is false; a null item posts false.
        eventNotifier.postAction(CouponAction.FlagAction(item?.isRemote.toBooleanOrFalse()))
        addressItem.set(item?.toAddressData(true)?.let {
            AddressMapper.toSummary(
                it,
                stringProvider
            )
        })
        // isChanged turns false whenever the item is null, since addressItem is then cleared too.
        isChanged.set(addressItem.get() != null)
    }

    /** The delivery row was tapped: the checkout opens the address book. */
    fun onClick() {
        eventNotifier.postEvent(checkoutmodel.CheckoutEvent.ShowAddressList)
    }
}
