/*
 * Body for updating a shipping address, mapping Kotlin names to snake_case JSON keys such as
 * zipCode to postal_code; five fields are required, and alias and detailAddress may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateShippingAddressRequest(
    @field:Json(name = "delivery_name")
    val name: String,
    @field:Json(name = "phone")
    val phoneNumber: String,
    @field:Json(name = "postal_code")
    val zipCode: String,
    @field:Json(name = "address")
    val address: String,
    @field:Json(name = "is_default")
    val isDefault: Boolean,
    @field:Json(name = "alias")
    val alias: String?,
    @field:Json(name = "address_detail")
    val detailAddress: String?,
)
