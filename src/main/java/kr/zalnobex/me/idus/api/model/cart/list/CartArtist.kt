package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.product.DesiredShipSchedule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys are renamed to artist-prefixed properties: "id" becomes artistId and "uuid" becomes
 * artistUuid; both are Strings, so a numeric JSON id would not fit this shape. The three delivery
 * amounts are Long while deliveryStyle is Int.
 */
@JsonClass(generateAdapter = true)
data class CartArtist(
        @Json(name = "id") val artistId: String?,
        @Json(name = "uuid") val artistUuid: String?,
        @Json(name = "name") val artistName: String?,
        @Json(name = "profile_image_url") val artistProfileUrl: String?,
        @Json(name = "is_enabled") val isEnabled: Boolean?,
        @Json(name = "is_vacation") val isVacation: Boolean?,
        @Json(name = "vacation_msg") val vacationMessage: String?,
        @Json(name = "delivery_charge") val deliveryCharge: Long?,
        @Json(name = "delivery_free") val deliveryFree: Long?,
        @Json(name = "delivery_remote") val deliveryRemote: Long?,
        @Json(name = "delivery_style") val deliveryStyle: Int?,
        @Json(name = "desired_ship_schedule") val desiredShipSchedule: DesiredShipSchedule?
)
