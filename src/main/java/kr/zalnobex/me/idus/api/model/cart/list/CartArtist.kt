/*
 * Holds an artist's data and maps JSON keys to its own property names, such as id to artistId and
 * vacation_msg to vacationMessage. All twelve properties are nullable, including the three Long
 * delivery amounts, the Int deliveryStyle and a nested DesiredShipSchedule.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.product.DesiredShipSchedule
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class CartArtist(
        @f_2(name = "id") val artistId: String?,
        @f_2(name = "uuid") val artistUuid: String?,
        @f_2(name = "name") val artistName: String?,
        @f_2(name = "profile_image_url") val artistProfileUrl: String?,
        @f_2(name = "is_enabled") val isEnabled: Boolean?,
        @f_2(name = "is_vacation") val isVacation: Boolean?,
        @f_2(name = "vacation_msg") val vacationMessage: String?,
        @f_2(name = "delivery_charge") val deliveryCharge: Long?,
        @f_2(name = "delivery_free") val deliveryFree: Long?,
        @f_2(name = "delivery_remote") val deliveryRemote: Long?,
        @f_2(name = "delivery_style") val deliveryStyle: Int?,
        @f_2(name = "desired_ship_schedule") val desiredShipSchedule: DesiredShipSchedule?
)
