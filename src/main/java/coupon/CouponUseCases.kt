/*
 * Bundles the four coupon use cases into one object, so the view model gets them as a single
 * dependency.
 */
package coupon

import coupon4.CouponDownloader
import coupon4.CouponIssuer
import coupon4.GetCouponListUseCase
import coupon4.GetDownloadableCouponsUseCase

class CouponUseCases(
    val getCouponList: GetCouponListUseCase,
    val getDownloadableCoupons: GetDownloadableCouponsUseCase,
    val downloadCoupon: CouponDownloader,
    val downloadAllCoupons: CouponIssuer
)
