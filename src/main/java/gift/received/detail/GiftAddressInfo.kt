/*
 * Holds a name, phone number and address as plain strings.
 */
package gift.received.detail

class GiftAddressInfo(
    val name: String,
    val phone: String,
    val address: String
)
