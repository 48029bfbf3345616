package addressconvert

import app.address3.AddressData
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress

/**
 * The server's shipping address as the app's parcelable [AddressData]; missing strings become
 * empty and missing flags false. [isNewAddress] marks an address that the user has just added.
 */
fun ShippingAddress.toAddressData(isNewAddress: Boolean): AddressData =
    AddressData(
        addressId.orEmpty(),
        isDefault ?: false,
        deliveryName.orEmpty(),
        alias.orEmpty(),
        phone.orEmpty(),
        postalCode.orEmpty(),
        address.orEmpty(),
        addressDetail.orEmpty(),
        displayAddress.orEmpty(),
        isRemote ?: false,
        isNewAddress
    )
