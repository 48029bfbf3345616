package com.google.android.gms.internal.measurement

import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress
import shipping.ShippingShortAddress

/** The checkout's conversions of a delivery address. */
object k8_2 {
    /**
     * The checkout answer's delivery address in short: its display address (else the address and its detail in
     * one line); [isDefault] when the answer hands the user's default address (the address book may say so too).
     */
    @JvmStatic
    fun e(address: ShippingAddress, isDefault: Boolean): ShippingShortAddress =
        ShippingShortAddress(
            address.id,
            address.name,
            address.phoneNumber,
            address.zipCode,
            address.displayAddress ?: listOfNotNull(address.address, address.detailAddress).joinToString(" "),
            isDefault || address.isDefault == true,
        )
}
