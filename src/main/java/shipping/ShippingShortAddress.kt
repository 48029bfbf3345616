package shipping

/**
 * A delivery address in short, as a checkout's shipping section shows it: the receiver, the phone number, the
 * postal code and the address in one line, and whether it is the user's default address.
 */
data class ShippingShortAddress(
    val id: String?,
    val name: String?,
    val phoneNumber: String?,
    val zipCode: String?,
    val address: String,
    val isDefault: Boolean,
)
