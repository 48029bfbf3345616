/*
 * Models a JSON object with a list of coupons, a required numeric id, an optional uuid, title and
 * content, and a CouponDownloadType.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.api.model.coupon.Coupon
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType

@JsonClass(generateAdapter = true)
data class CouponItems(
    @Json(name = "coupons")
    val coupons: List<Coupon>?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "content")
    val content: String?,
    @Json(name = "type")
    val type: CouponDownloadType?
) {

    /**
     * Computed once at construction. It is true only for SHOWROOM and false for null or any other
     * type. Because it is outside the constructor, it is not part of equals, hashCode or copy.
     */
    val isShowroom: Boolean = type?.let { it == CouponDownloadType.SHOWROOM } ?: false

    /**
     * Reports content under the label description.
     */
    override fun toString(): String {
        return "CouponItems(coupons=$coupons, id=$id, uuid=$uuid, title=$title, description=$content, type=$type)"
    }
}
