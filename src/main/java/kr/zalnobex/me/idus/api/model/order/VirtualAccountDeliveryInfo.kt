/*
 * Holds a virtual-account order's delivery name, phone, safe phone number and address, plus an
 * optional isChangeable flag that defaults to null when not passed.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountDeliveryInfo(
    @Json(name = "deliveryName")
    val deliveryName: String?,

    @Json(name = "deliveryPhone")
    val deliveryPhone: String?,

    @Json(name = "safe_phone_number")
    val safePhoneNumber: String?,

    @Json(name = "deliveryAddress")
    val deliveryAddress : String?,

    @Json(name = "isChangeable")
    val isChangeable:Boolean? = null
)
