/*
 * Four coupon download categories, with no generated Moshi adapter requested.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponDownloadType {
    SHOWROOM,
    PRODUCT,
    FOLLOW,
    NONE
}
