/*
 * Two outcomes of a coupon download: every coupon downloaded, or one download succeeded.
 */
package kr.zalnobex.me.idus.presentation.product.detail.model

enum class CouponDownloadedState {
    ALL_DOWNLOADED_SUCCEED,
    DOWNLOADED_SUCCEED
}
