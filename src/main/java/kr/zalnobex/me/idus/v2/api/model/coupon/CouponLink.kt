/*
 * Holds a coupon's link target as parsed from JSON: a raw type string, uuid, numeric id and the
 * "url" value kept as scheme. The raw type is turned into a CouponLinkType once, at construction.
 * Equality, hashing and the string form are written by hand and use only the four JSON fields.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
class CouponLink(
    @Json(name = "type") val strType: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "url") val scheme: String?
) {

    /**
     * Name match is exact, so "SHOWROOM" gives SHOWROOM, while "showroom", any unlisted name or
     * null all give UNKNOWN.
     */
    val linkType: CouponLinkType = strType?.let {
        try {
            CouponLinkType.valueOf(strType)
        } catch (e: Exception) {
            null
        }
    } ?: CouponLinkType.UNKNOWN

    override fun toString(): String =
        "CouponLink(strType=$strType, id=$id, uuid=$uuid, scheme=$scheme)"

    /**
     * linkType is left out because it is derived from strType.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponLink) return false
        if (strType != other.strType) return false
        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (scheme != other.scheme) return false
        return true
    }

    /**
     * Uses the same four fields as equals, so equal links hash alike; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = strType?.hashCode() ?: 0
        result = result * 31 + (id?.hashCode() ?: 0)
        result = result * 31 + (uuid?.hashCode() ?: 0)
        result = result * 31 + (scheme?.hashCode() ?: 0)
        return result
    }
}
