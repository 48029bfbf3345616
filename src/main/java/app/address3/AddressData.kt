/*
 * Holds one address as a Parcelable value for passing between Android components, with flags
 * marking it default, remote or new.
 */
package app.address3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressData(
    val addressId: String,
    val isDefaultAddress: Boolean,
    val name: String,
    val alias: String,
    val phoneNumber: String,
    val zipCode: String,
    val address: String,
    val detailAddress: String,
    val displayAddress: String,
    val isRemote: Boolean,
    val isNewAddress: Boolean
): Parcelable
