/*
 * Request body for saving a shipping address. Several Kotlin names differ from their JSON keys,
 * for example name is delivery_name and zipCode is postal_code, and only alias and detailAddress
 * may be null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateShippingAddressRequest(
    @Json(name = "delivery_name")
    val name: String,
    @Json(name = "phone")
    val phoneNumber: String,
    @Json(name = "postal_code")
    val zipCode: String,
    @Json(name = "address")
    val address: String,
    @Json(name = "is_default")
    val isDefault: Boolean,
    @Json(name = "alias")
    val alias: String?,
    @Json(name = "address_detail")
    val detailAddress: String?,
)
