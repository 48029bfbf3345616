/*
 * Holds a decoded JSON object of seventeen nullable fields: strings, ints, doubles, booleans and a
 * list of DecoratedString, each key mapped to a field by its @Json name.
 */
package kr.zalnobex.me.idus.api.model.artist.sales

import json.Json
import json.JsonClass

import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * The key price_artist_discount_total maps to priceArtistTotalDiscount, so the key and the
 * property put their words in a different order, and a search by one name will not find the other.
 */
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
    @Json(name = "delivery_display") val deliveryDisplay: List<DecoratedString>?,
    @Json(name = "is_can_vip_club") val isCanVipClub: Boolean?,
    @Json(name = "is_btob_artist") val isBtoBArtist: Boolean?,
    @Json(name = "price_artist_total") val priceArtistTotal: Double?,
    @Json(name = "price_artist_coupon") val priceArtistCoupon: Double?,
    @Json(name = "price_artist_discount_total") val priceArtistTotalDiscount: Double?,
    @Json(name = "price_artist_delivery_fee") val priceArtistDeliveryFee: Double?,
    @Json(name = "desired_ship_date_label") val desiredShipDateLabel: String?
)
