package couponinfo

import couponsend.CouponSendInfo

/** The send-coupon screen's [CouponSendInfo.Factory] (SendCouponInjector hands it out as sendCouponFactory). */
class CouponInfoProvider : CouponSendInfo.Factory {
    override fun create(sender: String?, senderId: String?, couponSendEventArgsKey: String?): CouponSendInfo =
        CouponSendInfo(sender, senderId, couponSendEventArgsKey)
}
