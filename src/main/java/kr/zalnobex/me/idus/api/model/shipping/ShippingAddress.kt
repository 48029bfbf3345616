/*
 * Carries one saved delivery address: its identity, recipient, contact, postal parts, a display
 * string and two nullable flags. Equality, hashing and text form are written out by hand over all
 * ten properties, so any property added has to be added to all three.
 */
package kr.zalnobex.me.idus.api.model.shipping

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class ShippingAddress(
  @Json(name = "id")
  val addressId: String?,

  @Json(name = "delivery_name")
  val deliveryName: String?,

  @Json(name = "alias")
  val alias: String?,

  @Json(name = "phone")
  val phone: String?,

  @Json(name = "postal_code")
  val postalCode: String?,

  @Json(name = "address")
  val address: String?,

  @Json(name = "address_detail")
  val addressDetail: String?,

  @Json(name = "display_address")
  val displayAddress: String?,

  @Json(name = "is_default")
  val isDefault: Boolean?,

  @Json(name = "is_remote")
  val isRemote: Boolean?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShippingAddress) return false
    if (addressId != other.addressId) return false
    if (deliveryName != other.deliveryName) return false
    if (alias != other.alias) return false
    if (phone != other.phone) return false
    if (postalCode != other.postalCode) return false
    if (address != other.address) return false
    if (addressDetail != other.addressDetail) return false
    if (displayAddress != other.displayAddress) return false
    // Comparing Boolean? treats null, true and false as three distinct values, so a missing flag
    // never equals false.
    if (isDefault != other.isDefault) return false
    return isRemote == other.isRemote
  }

  /**
   * Nulls count as 0 at each step, so an address with every property null hashes to 0.
   */
  override fun hashCode(): Int {
    var result = addressId?.hashCode() ?: 0
    result = 31 * result + (deliveryName?.hashCode() ?: 0)
    result = 31 * result + (alias?.hashCode() ?: 0)
    result = 31 * result + (phone?.hashCode() ?: 0)
    result = 31 * result + (postalCode?.hashCode() ?: 0)
    result = 31 * result + (address?.hashCode() ?: 0)
    result = 31 * result + (addressDetail?.hashCode() ?: 0)
    result = 31 * result + (displayAddress?.hashCode() ?: 0)
    result = 31 * result + (isDefault?.hashCode() ?: 0)
    result = 31 * result + (isRemote?.hashCode() ?: 0)
    return result
  }

  /**
   * Labels here, such as name, phoneNumber, zipCode and detailAddress, differ from both the
   * property names and the JSON keys.
   */
  override fun toString(): String = "ShippingAddress(id=$addressId, name=$deliveryName, alias=$alias, " +
      "phoneNumber=$phone, zipCode=$postalCode, address=$address, detailAddress=$addressDetail, " +
      "displayAddress=$displayAddress, isDefault=$isDefault, isRemote=$isRemote)"

}
