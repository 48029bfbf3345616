package mapper

import checkout.ShippingOption
import provider.StringProvider
import shipping.ShippingShortAddress

/** A short delivery address as the checkout's shipping section shows it: "receiver · phone", then the address. */
fun toShippingOption(address: ShippingShortAddress, stringProvider: StringProvider): ShippingOption =
    ShippingOption(
        listOfNotNull(address.name, address.phoneNumber).joinToString(" · "),
        listOfNotNull(address.zipCode?.let { "($it)" }, address.address).joinToString(" "),
        address.isDefault,
    )
