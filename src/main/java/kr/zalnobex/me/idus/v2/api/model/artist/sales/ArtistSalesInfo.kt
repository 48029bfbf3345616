/*
 * Describes one artist's sales, vacation and delivery-fee settings as read from and written to
 * JSON. Every property is nullable, so a key that is absent or null leaves its property null
 * instead of failing the decode.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.sales

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistSalesInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "is_vacation") val isVacation: Int?,
    @Json(name = "vacation_msg") val vacationMsg: String?,
    @Json(name = "delivery_fee") val deliveryFee: Double?,
    @Json(name = "delivery_free") val deliveryFree: Double?,
    @Json(name = "delivery_remote") val deliveryRemote: Double?,
    @Json(name = "delivery_style") val deliveryStyle: Int?,
    @Json(name = "is_can_vip_club") val isCanVipClub: Boolean?,
    @Json(name = "is_btob_artist") val isBtoBArtist: Boolean?,
    @Json(name = "price_artist_total") val priceArtistTotal: Double?,
    @Json(name = "price_artist_coupon") val priceArtistCoupon: Double?,
    @Json(name = "price_artist_delivery_fee") val priceArtistDeliveryFee: Double?
)
