/*
 * Reduced address record whose displayName is a CharSequence, so it may carry styled text.
 */
package app.address3

class AddressSummary(
    val addressId: String,
    val isDefaultAddress: Boolean,
    val name: String,
    val displayName: CharSequence,
    val phoneNumber: String,
    val displayAddress: String,
    val isRemote: Boolean,
)
