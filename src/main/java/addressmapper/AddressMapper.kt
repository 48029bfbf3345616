package addressmapper

import app.address3.AddressData
import app.address3.AddressSummary
import app.address3.AddressTextFormatter

/** Maps an address to the summary shown in address rows. */
object AddressMapper {

    /**
     * The display name is the formatter's styled text of the name and alias; the other fields
     * are copied.
     */
    fun toSummary(address: AddressData, formatter: AddressTextFormatter): AddressSummary =
        AddressSummary(
            address.addressId,
            address.isDefaultAddress,
            address.name,
            formatter.buildSpannedAddress(address.name, address.alias),
            address.phoneNumber,
            address.displayAddress,
            address.isRemote
        )
}
