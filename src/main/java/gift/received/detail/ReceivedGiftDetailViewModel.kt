/*
 * Holds the address state of the received gift detail screen as observable fields for data
 * binding. updateAddress posts a failure message when the address has expired, choosing the text
 * by whether the address is remote. It then stores the mapped summary and sets hasAddress from it.
 */
package gift.received.detail

import addressmapper.AddressMapper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.address3.AddressData
import app.address3.AddressSummary
import app.pointsend.state.PointSendState
import app.util3.toBooleanOrFalse
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailStringProvider

class ReceivedGiftDetailViewModel(
    val stringProvider: ReceivedGiftDetailStringProvider,
    val events: BaseEventViewModel
) {
    val address = ObservableField<AddressSummary?>()

    val hasAddress = ObservableBoolean(false)

    /**
     * This starts true, and nothing in this class changes it.
     */
    val addressEditable = ObservableBoolean(true)

    fun getAddressText() = address.get()?.addressId ?: ""

    fun updateAddress(addressData: AddressData?, isAddressExpired: Boolean) {
        if (isAddressExpired) {
            // A null addressData counts as not remote, so an expired null address posts the
            // changed-shipping-address message.
            if (addressData?.isRemote.toBooleanOrFalse()) {
                events.post(
                    PointSendState.Failure(
                        stringProvider.messageFor(
                            ReceivedGiftDetailStringProvider.Code.NOT_AVAILABLE_REMOTE_ADDRESS
                        )
                    )
                )
            } else {
                events.post(
                    PointSendState.Failure(
                        stringProvider.messageFor(
                            ReceivedGiftDetailStringProvider.Code.CHANGED_SHIPPING_ADDRESS
                        )
                    )
                )
            }
        }
        // The address is updated even after a failure is posted; null input clears it and
        // hasAddress becomes false.
        address.set(addressData?.let { AddressMapper.toSummary(it, stringProvider) })
        hasAddress.set(address.get() != null)
    }
}
