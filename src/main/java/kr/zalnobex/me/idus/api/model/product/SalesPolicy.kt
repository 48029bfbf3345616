/*
 * Holds a product's sales policy: delivery fee and origin texts, display lists of DecoratedString,
 * making term and description, a delivery style number, a cash-on-delivery text and three
 * VIP-related flags. All 14 properties are nullable and read-only, so they are set once through
 * the constructor, which is how SalesPolicyJsonAdapter builds it. equals, hashCode and toString
 * are written by hand over all 14 properties, giving it value semantics.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class SalesPolicy(
        @field:Json(name = "delivery_free") val deliveryFree: String?,
        @field:Json(name = "delivery_charge") val deliveryCharge: String?,
        @field:Json(name = "delivery_origin") val deliveryOrigin: String?,
        @field:Json(name = "delivery_remote") val deliveryRemote: String?,
        @field:Json(name = "display_delivery_info") val displayDeliveryInfo: List<DecoratedString>?,
        @field:Json(name = "display_delivery_info_detail") val displayDeliveryInfoDetail: String?,
        @field:Json(name = "display_delivery_vip_badge") val isShowVipBadge: Boolean?,
        @field:Json(name = "exchange_contents") val exchangeDescription: List<DecoratedString>?,
        @field:Json(name = "making_term") val makingTerm: String?,
        @field:Json(name = "making_desc") val makingDesc: String?,
        @field:Json(name = "delivery_style") val deliveryStyle: Int?,
        @field:Json(name = "cashondelivery_desc") val cashOnDeliveryDesc: String?,
        @field:Json(name = "is_vip") val isVip: Boolean?,
        @field:Json(name = "is_can_vip_club") val isCanVipClub: Boolean?
) {
    /**
     * Compares all 14 properties with ==, which is null-safe, so two instances are equal when each
     * property pair is equal or both null. The lists compare by their elements' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SalesPolicy) return false

        if (deliveryFree != other.deliveryFree) return false
        if (deliveryCharge != other.deliveryCharge) return false
        if (deliveryOrigin != other.deliveryOrigin) return false
        if (deliveryRemote != other.deliveryRemote) return false
        if (displayDeliveryInfo != other.displayDeliveryInfo) return false
        if (displayDeliveryInfoDetail != other.displayDeliveryInfoDetail) return false
        if (isShowVipBadge != other.isShowVipBadge) return false
        if (exchangeDescription != other.exchangeDescription) return false
        if (makingTerm != other.makingTerm) return false
        if (makingDesc != other.makingDesc) return false
        if (deliveryStyle != other.deliveryStyle) return false
        if (cashOnDeliveryDesc != other.cashOnDeliveryDesc) return false
        if (isVip != other.isVip) return false
        if (isCanVipClub != other.isCanVipClub) return false

        return true
    }

    /**
     * Folds the properties in constructor order as result = 31 * result + hash, using 0 for null,
     * so equal instances always get equal hashes. For example, if only deliveryFree (hash h) and
     * deliveryCharge (hash k) are non-null, the first two steps give 31*h + k. Each of the
     * remaining 12 null steps multiplies by 31 again, ending at (31*h + k) * 31^12, with Int
     * overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = deliveryFree?.hashCode() ?: 0
        result = 31 * result + (deliveryCharge?.hashCode() ?: 0)
        result = 31 * result + (deliveryOrigin?.hashCode() ?: 0)
        result = 31 * result + (deliveryRemote?.hashCode() ?: 0)
        result = 31 * result + (displayDeliveryInfo?.hashCode() ?: 0)
        result = 31 * result + (displayDeliveryInfoDetail?.hashCode() ?: 0)
        result = 31 * result + (isShowVipBadge?.hashCode() ?: 0)
        result = 31 * result + (exchangeDescription?.hashCode() ?: 0)
        result = 31 * result + (makingTerm?.hashCode() ?: 0)
        result = 31 * result + (makingDesc?.hashCode() ?: 0)
        result = 31 * result + (deliveryStyle?.hashCode() ?: 0)
        result = 31 * result + (cashOnDeliveryDesc?.hashCode() ?: 0)
        result = 31 * result + (isVip?.hashCode() ?: 0)
        result = 31 * result + (isCanVipClub?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SalesPolicy(" +
                "deliveryFree=$deliveryFree, " +
                "deliveryCharge=$deliveryCharge, " +
                "deliveryOrigin=$deliveryOrigin, " +
                "deliveryRemote=$deliveryRemote, " +
                "displayDeliveryInfo=$displayDeliveryInfo, " +
                "displayDeliveryInfoDetail=$displayDeliveryInfoDetail, " +
                "isShowVipBadge=" + isShowVipBadge +
                ", exchangeDescription=$exchangeDescription, makingTerm=$makingTerm, makingDesc=$makingDesc, " +
                "deliveryStyle=$deliveryStyle, cashOnDeliveryDesc=$cashOnDeliveryDesc" +
                ", isVip=" + isVip + ", isCanVipClub=" + isCanVipClub + ")"
    }
}
