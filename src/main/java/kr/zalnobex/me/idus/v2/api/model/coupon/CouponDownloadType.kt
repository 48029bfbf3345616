package kr.zalnobex.me.idus.v2.api.model.coupon

import moshi.JsonClass

/**
 * 쿠폰 다운로드 타입을 나눈 정보
 */
@JsonClass(generateAdapter = false)
enum class CouponDownloadType {
    /**
     * SHOWROOM is the only value CouponItems.isShowroom checks.
     */
    SHOWROOM,
    PRODUCT,
    FOLLOW,
    NONE
}
