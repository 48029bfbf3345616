/*
 * Describes a product's delivery, exchange and making-time terms plus VIP flags, as decoded from
 * JSON by SalesPolicyJsonAdapter.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * Several properties differ from their JSON names: display_delivery_vip_badge is isShowVipBadge,
 * exchange_contents is exchangeDescription and cashondelivery_desc is cashOnDeliveryDesc. Every
 * property is nullable, so a missing key yields null.
 */
@JsonClass(generateAdapter = true)
data class SalesPolicy(
        @Json(name = "delivery_free")
        val deliveryFree: String?,

        @Json(name = "delivery_charge")
        val deliveryCharge: String?,

        @Json(name = "delivery_origin")
        val deliveryOrigin: String?,

        @Json(name = "delivery_remote")
        val deliveryRemote: String?,

        @Json(name = "display_delivery_info")
        val displayDeliveryInfo: List<DecoratedString>?,

        @Json(name = "display_delivery_vip_badge")
        val isShowVipBadge: Boolean?,

        @Json(name = "exchange_contents")
        val exchangeDescription: List<DecoratedString>?,

        @Json(name = "making_term")
        val makingTerm: String?,

        @Json(name = "making_desc")
        val makingDesc: String?,

        @Json(name = "delivery_style")
        val deliveryStyle: Int?,

        @Json(name = "cashondelivery_desc")
        val cashOnDeliveryDesc: String?,

        @Json(name = "is_vip")
        val isVip: Boolean?,

        @Json(name = "is_can_vip_club")
        val isCanVipClub: Boolean?
)
