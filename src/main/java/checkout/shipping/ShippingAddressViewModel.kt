package checkout.shipping

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.address.ext.setDefault
import app.address.mapper.AddressMapper
import app.address3.AddressSummary
import app.checkout.order.CouponAction
import app.ext.toBooleanOrFalse
import app.util3.checkoutViewTypeOf
import checkout.item.ShippingListItem
import common.viewmodel.CommonEventViewModel
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

class ShippingAddressViewModel(
    private val stringProvider: CheckoutStringProvider,
    private val eventNotifier: CommonEventViewModel
) : ShippingListItem {
    private val itemId: String
    val addressItem = ObservableField<AddressSummary>()
    val isEnabled = ObservableBoolean(true)
    val isChanged = ObservableBoolean(false)

    override val viewType: Int
        get() = checkoutViewTypeOf(this).ordinal

    init {
        // The id comes from the view type name, so two items of this type share an id.
        itemId = checkoutViewTypeOf(this).name
    }

    override fun getItemId(): String {
        return itemId
    }

    /**
     * A null item clears the address and sends a false remote flag.
     */
    fun updateShippingAddress(item: ShippingAddress?, showMessage: Boolean) {
        if (showMessage) {
            // A remote address gets the extra-fee message in place of the generic change message.
            if (item?.isRemote.toBooleanOrFalse()) {
                eventNotifier.postAction(CouponAction.MessageAction(stringProvider.messageFor(CheckoutStringProvider.Code.ADD_FEE_REMOTE_ADDRESS)))
            } else {
                eventNotifier.postAction(CouponAction.MessageAction(stringProvider.messageFor(CheckoutStringProvider.Code.CHANGED_SHIPPING_ADDRESS)))
            }
        }
        // The flag is sent even when no message is shown, so listeners always learn whether the
        // address is remote.
        eventNotifier.postAction(CouponAction.FlagAction(item?.isRemote.toBooleanOrFalse()))
        addressItem.set(item?.setDefault(true)?.let {
            AddressMapper.toAddressSummary(
                it,
                stringProvider
            )
        })
        // Marked changed only when a non-null address was mapped.
        isChanged.set(addressItem.get() != null)
    }
}
