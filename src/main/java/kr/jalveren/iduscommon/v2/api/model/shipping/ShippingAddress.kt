/*
 * Holds one shipping address read from JSON, where several property names differ from their keys:
 * delivery_name is name, phone is phoneNumber, postal_code is zipCode and address_detail is
 * detailAddress. Every field may be null.
 */
package kr.jalveren.iduscommon.v2.api.model.shipping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddress(
    @field:Json(name = "id")
    val id: String?,

    @field:Json(name = "delivery_name")
    val name: String?,

    @field:Json(name = "alias")
    val alias: String?,

    @field:Json(name = "phone")
    val phoneNumber: String?,

    @field:Json(name = "postal_code")
    val zipCode: String?,

    @field:Json(name = "address")
    val address: String?,

    @field:Json(name = "address_detail")
    val detailAddress: String?,

    @field:Json(name = "display_address")
    val displayAddress: String?,

    @field:Json(name = "is_default")
    val isDefault: Boolean?,

    @field:Json(name = "is_remote")
    val isRemote: Boolean?
)
